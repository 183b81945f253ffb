package util

import android.app.AlarmManager
import android.app.PendingIntent

/** Exact alarms that also fire while the device dozes. */
object AlarmScheduler {
    @JvmStatic
    fun scheduleExact(alarmManager: AlarmManager, triggerAtMillis: Long, operation: PendingIntent) =
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
}
