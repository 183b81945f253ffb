/*
 * Stores the selected alarm again with a new type, then reloads that alarm and the full alarm
 * list. On the main thread it then updates the location and reschedules from that list. The
 * database calls run on the caller's dispatcher, and only the UI steps switch to Dispatchers.Main.
 */
package app.alarm

import android.util.Log
import id.lanmerio.whitelabel.data.entities.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlarmViewModel.saveScheduleSuspend(type: String) {
    try {
        Log.d("ANJAY", "saveDataShedulePray: $type")
        alarmDao.saveData(
            getSelectedAlarm().let {
                // This is an exact, case-sensitive match: only Bisukan stores false in the fourth
                // field, and every other type stores true. The other fields are copied unchanged.
                if (type.equals("Bisukan")) {
                    Alarm(
                        it.id,
                        it.name,
                        it.time,
                        false,
                        type,
                        it.location,
                        it.id_location,
                        it.date
                    )
                } else {
                    Alarm(
                        it.id,
                        it.name,
                        it.time,
                        true,
                        type,
                        it.location,
                        it.id_location,
                        it.date
                    )
                }
            }
        )
        // Reads back the saved row so that updateLocation gets the stored copy rather than the
        // object built above.
        val loadedData = alarmDao.findById(getSelectedAlarm().id)
        val allNewData = alarmDao.getAllAlarms()
        withContext(Dispatchers.Main) {
            updateLocation(loadedData)
            scheduleAlarms(false, allNewData)
            dismissBottomSheet.postValue("onBisukanClicked")
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            dismissBottomSheet.postValue("onBisukanClickedError")
        }
    }
}
