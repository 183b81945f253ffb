/*
 * Saves alarms and then reloads them, each on the IO dispatcher, and puts the reloaded result on
 * messageLive.
 */
package app.alarm

import id.lanmerio.whitelabel.data.entities.Jadwal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import id.lanmerio.whitelabel.data.entities.Detail

suspend fun ScheduleLoader(
    lifecycleOwner: AlarmViewModel,
    jadwal: Jadwal,
    input: String,
    inputValue: String,
    shedule: ArrayList<Any>,
    cityExist: Boolean
) {
    withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        app.alarm.SaveAlarmsCoroutine(
            lifecycleOwner, null,
            jadwal,
            input,
            inputValue,
            shedule as ArrayList<Detail>,
            cityExist
        ).invokeSuspend(Unit)
    }
    // Starts only after the save returns; exceptions from either step are not caught here and
    // reach the caller.
    val loadData = withContext(Dispatchers.IO) { app.alarm.LoadAlarmsCoroutine(lifecycleOwner, null).invokeSuspend(Unit) }
    lifecycleOwner.messageLive.value = loadData
}
