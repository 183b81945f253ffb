/*
 * Implements the Room database for alarms. It builds the SQLite open helper, an invalidation
 * tracker that watches the alarms table, and a lazily created alarm DAO. It declares no type
 * converters, auto-migration specs or auto-migrations, and clearAllTables empties the table inside
 * a transaction.
 */
package id.lanmerio.whitelabel.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import kotlin.jvm.internal.Intrinsics;

import callback.CallbackAdapter;

import app.alarm.dao.AlarmDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation opened under the name "lanmerio_db". Alarms is its only table.
 */
public final class LanmerioDatabase_Impl extends LanmerioDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the lock is seen fully built by
     * threads that read it without the lock.
     */
    public volatile AlarmDaoImpl _alarmDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Open-helper callback that delegates to this database
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CallbackAdapter(23, this), "alarms-1");
        // The framework factory builds the SQLite helper with the fixed file name, and the Room
        // callback is wired in so its create and open hooks run when SQLite opens the file.
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name("lanmerio_db").callback(_openCallback).build());
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The empty maps mean no shadow tables and no views, so alarms is the only table whose
        // writes the tracker reports to observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms");
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AlarmDaoImpl.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the database builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the delete fails, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            beginTransaction();
            db.execSQL("DELETE FROM `alarms`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Called by the open helper once the database is open. */
    public final void openWith(SupportSQLiteDatabase db) {
        // Links the invalidation tracker to the open connection so it can observe writes to
        // alarms.
        internalInitInvalidationTracker(db);
    }

    @Override
    public final AlarmDaoImpl alarmDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists. The second
        // check inside the lock stops two threads that both saw null from each building one, so
        // the later thread just returns the first one's instance.
        if (_alarmDao != null) {
            return _alarmDao;
        } else {
            synchronized(this) {
                if(_alarmDao == null) {
                    _alarmDao = new AlarmDaoImpl(this);
                }
                return _alarmDao;
            }
        }
    }
}
