/*
 * Reads and writes rows of the alarms table through a Room database. Each of the two read methods
 * runs a pooled raw query, looks up all eight column indexes by name, and turns rows into Alarm
 * objects, mapping SQL NULL to a null field. saveData runs the update adapter inside a
 * transaction. The three adapters are built once in the constructor on the same database, and the
 * write adapter's kind argument picks its statement: 0 gives a delete by id and 1 gives the full
 * update.
 */
package app.alarm.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;


import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import id.lanmerio.whitelabel.data.db.LanmerioDatabase_Impl;
import id.lanmerio.whitelabel.data.entities.Alarm;

import java.util.ArrayList;

public final class AlarmDaoImpl {
    public final LanmerioDatabase_Impl database;
    public final AlarmInsertionAdapter insertAdapter;
    public final AlarmWriteAdapter deleteAdapter;
    public final AlarmWriteAdapter updateAdapter;

    public AlarmDaoImpl(LanmerioDatabase_Impl lanmerioDatabase) {
        this.database = lanmerioDatabase;
        this.insertAdapter = new AlarmInsertionAdapter(lanmerioDatabase);
        // Kind 0 makes this adapter bind only the id into a DELETE, while kind 1 below selects the
        // UPDATE that binds all columns plus the id again.
        this.deleteAdapter = new AlarmWriteAdapter(this.database, 0);
        this.updateAdapter = new AlarmWriteAdapter(this.database, 1);
    }

    public final Alarm findById(Long id) {
        // The second argument is the number of bind placeholders. The query object comes from
        // Room's shared pool and must be released in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarms WHERE id = ?", 1);
        // A null id binds SQL NULL, and since id = NULL is never true in SQL, no row matches and
        // the method returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, id.longValue());
        }
        LanmerioDatabase db = this.database;
        // Room check that guards against running this blocking query inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            // Indexes are resolved by name once, so the mapping does not depend on the column
            // order of SELECT *. A missing column throws instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
            int soundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int idLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_location");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            Alarm alarm = null;
            String date = null;
            // Only the first row is read. With no matching row the alarm stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                Long alarmId = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String time = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                Integer isActiveValue = cursor.isNull(isActiveIndex) ? null : Integer.valueOf(cursor.getInt(isActiveIndex));
                // Any non-zero stored integer reads as TRUE, 0 as FALSE and NULL as null. For
                // example, a stored 1 gives Boolean.TRUE.
                Boolean isActive = isActiveValue == null ? null : Boolean.valueOf(isActiveValue.intValue() != 0);
                String sound = cursor.isNull(soundIndex) ? null : cursor.getString(soundIndex);
                String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                String idLocation = cursor.isNull(idLocationIndex) ? null : cursor.getString(idLocationIndex);
                if (!cursor.isNull(dateIndex)) {
                    date = cursor.getString(dateIndex);
                }
                alarm = new Alarm(alarmId, name, time, isActive, sound, location, idLocation, date);
            }
            return alarm;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList getAllAlarms() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarms", 0);
        LanmerioDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_active");
            int soundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int idLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_location");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            // Sizing the list from the row count avoids regrowth. An empty table yields an empty
            // list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so each row is visited once in cursor order.
            while (cursor.moveToNext()) {
                // Starts null for every row, so a NULL is_active maps to null with the same
                // 0/non-zero rule as findById.
                Boolean isActive = null;
                Long alarmId = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String time = cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex);
                Integer isActiveValue = cursor.isNull(isActiveIndex) ? null : Integer.valueOf(cursor.getInt(isActiveIndex));
                if (isActiveValue != null) {
                    isActive = Boolean.valueOf(isActiveValue.intValue() != 0);
                }
                // Arguments must follow the Alarm constructor order used in findById: id, name,
                // time, isActive, sound, location, idLocation, date.
                arrayList.add(new Alarm(alarmId, name, time, isActive, cursor.isNull(soundIndex) ? null : cursor.getString(soundIndex), cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex), cursor.isNull(idLocationIndex) ? null : cursor.getString(idLocationIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Writes an alarm back over its stored row, matched by id. */
    public final void saveData(Alarm alarm) {
        LanmerioDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // The update commits only if setTransactionSuccessful is reached. If handle throws,
        // endTransaction in the finally block rolls the write back.
        db.beginTransaction();
        try {
            this.updateAdapter.handle(alarm);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
