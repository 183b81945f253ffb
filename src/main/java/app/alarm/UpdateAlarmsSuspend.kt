package app.alarm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import id.lanmerio.whitelabel.data.entities.Alarm

/**
 * Copies stored alarm names into the current location's schedule, then reschedules from that
 * schedule. It returns early, without rescheduling, when nothing is stored.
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
        when (alarm.name?.lowercase()) {
            "Subuh" -> location?.jadwal?.apply { subuh = alarm.name }
            "Terbit" -> location?.jadwal?.apply { terbit = alarm.name }
            "Dzuhur" -> location?.jadwal?.apply { dzuhur = alarm.name }
            "Ashar" -> location?.jadwal?.apply { ashar = alarm.name }
            "Magrib" -> location?.jadwal?.apply { maghrib = alarm.name }
            "Isya" -> location?.jadwal?.apply { isya = alarm.name }
        }
    }

    // With no location, all three values passed to scheduleAlarms are null.
    val jadwal = location?.jadwal
    val lokasi = location?.lokasi
    val locationId = location?.id
    scheduleAlarms(false, jadwal, lokasi, locationId)
}
