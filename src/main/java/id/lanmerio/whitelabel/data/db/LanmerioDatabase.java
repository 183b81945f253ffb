package id.lanmerio.whitelabel.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.alarm.dao.AlarmDaoImpl;

/**
 * The app's Room database, "lanmerio_db", whose only table "alarms" holds the prayer alarms.
 */
public abstract class LanmerioDatabase extends RoomDatabase {
    private static volatile LanmerioDatabase instance;

    public abstract AlarmDaoImpl alarmDao();

    /** The one database of the process. */
    public static LanmerioDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LanmerioDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), LanmerioDatabase.class, "lanmerio_db").build();
                }
            }
        }
        return instance;
    }
}
