/*
 * Binds an Alarm into an insert statement for the alarms table. Room takes the SQL from
 * createQuery and fills its eight placeholders through bind, one per column in the listed order,
 * so the two must stay in step. Because of OR REPLACE, inserting an alarm whose id already exists
 * replaces that row instead of failing.
 */
package app.alarm.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.lanmerio.whitelabel.data.db.LanmerioDatabase_Impl;
import id.lanmerio.whitelabel.data.entities.Alarm;

public final class AlarmInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `alarms` (`id`,`name`,`time`,`is_active`,`sound`,`location`,`id_location`,`date`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders are 1-based and follow the column list in createQuery. Each field binds SQL
     * NULL when it is null and its value otherwise.
     */
    public final void bind(SupportSQLiteStatement databaseTransaction, Object obj) {
        Alarm alarm = (Alarm) obj;
        if (alarm.getId() == null) {
            databaseTransaction.bindNull(1);
        } else {
            databaseTransaction.bindLong(1, alarm.getId());
        }
        if (alarm.getName() == null) {
            databaseTransaction.bindNull(2);
        } else {
            databaseTransaction.bindString(2, alarm.getName());
        }
        if (alarm.getTime() == null) {
            databaseTransaction.bindNull(3);
        } else {
            databaseTransaction.bindString(3, alarm.getTime());
        }
        // is_active is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null becomes
        // NULL. This matches how the DAO reads the column back, where non-zero means true.
        Integer num = null;
        if (alarm.is_active() == null) {
            num = null;
        } else {
            num = alarm.is_active().booleanValue() ? 1 : 0;
        }
        if (num == null) {
            databaseTransaction.bindNull(4);
        } else {
            databaseTransaction.bindLong(4, num.intValue());
        }
        if (alarm.getSound() == null) {
            databaseTransaction.bindNull(5);
        } else {
            databaseTransaction.bindString(5, alarm.getSound());
        }
        if (alarm.getLocation() == null) {
            databaseTransaction.bindNull(6);
        } else {
            databaseTransaction.bindString(6, alarm.getLocation());
        }
        if (alarm.getId_location() == null) {
            databaseTransaction.bindNull(7);
        } else {
            databaseTransaction.bindString(7, alarm.getId_location());
        }
        if (alarm.getDate() == null) {
            databaseTransaction.bindNull(8);
        } else {
            databaseTransaction.bindString(8, alarm.getDate());
        }
    }

    public AlarmInsertionAdapter(LanmerioDatabase_Impl database) {
        super(database);
    }
}
