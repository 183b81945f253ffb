package app.alarm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import id.lanmerio.whitelabel.data.entities.Alarm

/**
 * Copies stored alarm times, by their prayer's name, into the current location's schedule, then
 * reschedules from that schedule. It returns early, without rescheduling, when nothing is stored.
 */
suspend fun AlarmViewModel.updateAlarmsSuspend() {
    val storedAlarms = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (LoadStoredList(this@updateAlarmsSuspend, null).invokeSuspend(Unit) as ArrayList<Alarm>)
    }
    if (storedAlarms.isEmpty()) return

    val alarms = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (LoadStoredList(this@updateAlarmsSuspend, null).invokeSuspend(Unit) as ArrayList<Alarm>)
    }
    for (alarm in alarms) {
        when (alarm.name) {
            "Subuh" -> location?.jadwal?.apply { subuh = alarm.time }
            "Terbit" -> location?.jadwal?.apply { terbit = alarm.time }
            "Dzuhur" -> location?.jadwal?.apply { dzuhur = alarm.time }
            "Ashar" -> location?.jadwal?.apply { ashar = alarm.time }
            "Magrib" -> location?.jadwal?.apply { maghrib = alarm.time }
            "Isya" -> location?.jadwal?.apply { isya = alarm.time }
        }
    }

    // With no location, all three values passed to scheduleAlarms are null.
    val jadwal = location?.jadwal
    val lokasi = location?.lokasi
    val locationId = location?.id
    scheduleAlarms(false, jadwal, lokasi, locationId)
}
