package id.lanmerio.whitelabel.data.db;

import H1.m_2;

import Z0.b_2;
import Z0.h_2;

import Z5.i_2;

import android.content.Context;

import c1.a_2;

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
    public volatile AlarmDaoImpl _alarmDao;

    @Override
    public final a_2 e(b_2 config) {
        // Open-helper callback that delegates to this database
        final m_2 _openCallback = new m_2(config, new CallbackAdapter(23, this));
        final Context context = config.a;
        i_2.f("context", context);
        return new d1.h_2(context, "lanmerio_db", _openCallback);
    }

    @Override
    public final h_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are declared, and alarms is the only table name passed.
        return new h_2(this, _shadowTablesMap, _viewTables, "alarms");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The alarm DAO declares no type converters, hence the empty list.
        _typeConvertersMap.put(AlarmDaoImpl.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set h() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No auto migrations are declared, and the spec map argument is ignored.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final AlarmDaoImpl alarmDao() {
        // Double-checked lazy init. The volatile field keeps the unlocked read from seeing a
        // half-built DAO. The check inside the lock stops two threads from each creating one.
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
