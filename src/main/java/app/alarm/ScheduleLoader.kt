package app.alarm

import id.lanmerio.whitelabel.data.entities.Jadwal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScheduleLoader(
    lifecycleOwner: AlarmViewModel,
    jadwal: Jadwal,
    input: String,
    inputValue: String,
    shedule: ArrayList<Any>,
    cityExist: Boolean
) {
    // Saving finishes before loading starts, so the loaded data includes this save.
    withContext(Dispatchers.IO) {
        app.alarm.SaveAlarmsCoroutine(
            jadwal,
            input,
            inputValue,
            shedule,
            cityExist
        )
    }
    val loadData = withContext(Dispatchers.IO) { app.alarm.LoadAlarmsCoroutine() }
    // Assigned after leaving the IO context, back on the caller's dispatcher.
    lifecycleOwner.messageLive.value = loadData
}
