/*
 * Gives Room the schema of a version 1 database holding a single alarms table. It creates and
 * drops that table, and hands each opened database to the LanmerioDatabase_Impl it holds. It also
 * compares the alarms table found in the database with the expected columns.
 */
package callback;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import id.lanmerio.whitelabel.data.db.LanmerioDatabase_Impl;

/**
 * Room's open-helper delegate. Variant 23: LanmerioDatabase (version 1), which creates, drops and
 * checks the "alarms" table.
 */
public final class CallbackAdapter extends RoomOpenHelper.Delegate {
    /**
     * id is the only integer key, and AUTOINCREMENT keeps its values from being reused;
     * onValidateSchema must list these same columns and types.
     */
    static final String CREATE_ALARMS = "CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "`name` TEXT, `time` TEXT, `is_active` INTEGER, `sound` TEXT, `location` TEXT, `id_location` TEXT, `date` TEXT)";

    public final int variant;
    public final LanmerioDatabase_Impl database;

    public CallbackAdapter(int variant, LanmerioDatabase_Impl database) {
        super(1);
        this.variant = variant;
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_ALARMS);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `alarms`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.openWith(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Only id has a primary-key position (1) and the rest use 0. No column is not-null, which
        // matches the plain columns of CREATE_ALARMS.
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String text : new String[]{"name", "time", "sound", "location", "id_location", "date"}) {
            columns.put(text, new TableInfo.Column(text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        columns.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table has no foreign keys or indices, so both sets are empty.
        TableInfo expected = new TableInfo("alarms", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(db, "alarms");
        // Any difference, such as a missing column or a changed type, fails validation and puts
        // both table descriptions in the message.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "alarms: Expected:\n" + expected + "\nFound:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
