/*
 * Requests the prayer schedule for a city and date on Dispatchers.IO, parses the body with Gson
 * into ResponsePrayerSchedule and publishes it to loadingLive. A non-2xx status or any exception,
 * parsing included, sends getJadwalSholatFailed through dismissBottomSheet instead.
 */
package app.alarm

import com.google.gson.Gson
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.data.entities.ResponsePrayerSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun AlarmViewModel.fetchScheduleSuspend(city: CityItem, date: String) {
    try {
        val response = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (SelectCityRequest(this@fetchScheduleSuspend, city, date, null).invokeSuspend(Unit) as Response<ResponseBody>)
        }
        if (response.isSuccessful) {
            val json = response.body()?.string().orEmpty()
            val data = Gson().fromJson(json, ResponsePrayerSchedule::class.java)
            loadingLive.value = data
            // hasLocation is set only after the schedule is published, and never on failure.
            hasLocation = true
            dismissBottomSheet.value = "getJadwalSholatSuccess"
        } else {
            dismissBottomSheet.value = "getJadwalSholatFailed"
        }
    } catch (ex: Exception) {
        dismissBottomSheet.value = "getJadwalSholatFailed"
    }
}
