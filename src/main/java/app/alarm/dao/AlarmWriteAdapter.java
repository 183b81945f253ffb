/*
 * Produces either the delete or the update statement for the alarms table, chosen by the kind
 * given at construction. createQuery and bind switch on the same value, so the SQL and its bound
 * arguments always agree. Kind 0 deletes by id and binds that single placeholder. Any other kind
 * updates all eight columns and binds the id a second time as the ninth argument for the WHERE
 * clause.
 */
package app.alarm.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import id.lanmerio.whitelabel.data.db.LanmerioDatabase_Impl;
import id.lanmerio.whitelabel.data.entities.Alarm;

public final class AlarmWriteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * 0 selects DELETE. Every other value, including the 1 the DAO passes, selects UPDATE.
     */
    public final int kind;

    public AlarmWriteAdapter(LanmerioDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `alarms` WHERE `id` = ?";
            default:
                // OR REPLACE lets a conflicting unique value replace the other row rather than
                // abort. The id is bound at both 1 and 9, so the row keeps its key.
                return "UPDATE OR REPLACE `alarms` SET `id` = ?,`name` = ?,`time` = ?,`is_active` = ?,`sound` = ?,`location` = ?,`id_location` = ?,`date` = ? WHERE `id` = ?";
        }
    }

    public final void bind(SupportSQLiteStatement databaseTransaction, Object obj) {
        switch (this.kind) {
            case 0: {
                Alarm alarm = (Alarm) obj;
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (alarm.getId() == null) {
                    databaseTransaction.bindNull(1);
                    return;
                } else {
                    databaseTransaction.bindLong(1, alarm.getId());
                    return;
                }
            }
            default: {
                Alarm alarm = (Alarm) obj;
                // Positions 1 to 8 follow the order of the SET list.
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
                // Same boolean encoding as the insert adapter: TRUE is 1, FALSE is 0 and null is
                // NULL.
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
                // Position 9 fills WHERE id. With a null id no row matches and the update changes
                // nothing.
                if (alarm.getId() == null) {
                    databaseTransaction.bindNull(9);
                    return;
                } else {
                    databaseTransaction.bindLong(9, alarm.getId());
                    return;
                }
            }
        }
    }
}
