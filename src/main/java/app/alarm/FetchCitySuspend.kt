/*
 * Fetches the city list and publishes it. When a city name is already selected, it finds the
 * listed cities whose lokasi contains every keyword of that name. It then saves an alarm for the
 * first match, unless the first stored alarm already points at that city. The network call and the
 * stored-list load run on Dispatchers.IO, and the LiveData assignments run back on the caller's
 * context. Outcomes reach the UI only as dismissBottomSheet strings.
 */
package app.alarm

import com.google.gson.Gson
import id.lanmerio.whitelabel.data.entities.CityItem
import id.lanmerio.whitelabel.data.entities.ResponseCity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import id.lanmerio.whitelabel.data.entities.Alarm
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun AlarmViewModel.fetchCitySuspend() {
    try {
        val response = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (LoadNetworkStatus(this@fetchCitySuspend, null).invokeSuspend(Unit) as Response<ResponseBody>)
        }
        if (response.isSuccessful) {
            // A missing body becomes an empty string; any exception from parsing or a later step
            // is caught and reported as getCityFailed.
            val json = response.body()?.string().orEmpty()
            val data = Gson().fromJson(json, ResponseCity::class.java)
            cityLive.value = data
            dismissBottomSheet.value = "getCitySuccess"
            errorLive.value = data.data
            val selectedName = selectedCityName
            if (!selectedName.isNullOrEmpty()) {
                val words = selectedCityName?.trim()
                    ?.split("\\s+".toRegex())
                    ?.toTypedArray()
                var keywords: MutableList<String> = ArrayList()
                // Drop the first word when the name has more than one
                keywords = if (words?.size!! >= 2) {
                    // For example, "Kota Bandung" splits into two words and leaves the keyword
                    // list ["Bandung"], while a one-word name keeps its only word.
                    words!!.sliceArray(1 until words.size).toMutableList()
                } else {
                    words!!.toMutableList()
                }
                val matches = (errorLiveData.value as ArrayList<CityItem>?)?.filter { item ->
                    keywords.all { key ->
                        item.lokasi.contains(key ?: "Makassar", ignoreCase = true)
                    }
                }
                if (matches != null && matches.isNotEmpty()) {
                    val stored = withContext(Dispatchers.IO) {
                        @Suppress("UNCHECKED_CAST")
                        (RefreshStoredList(this@fetchCitySuspend, null).invokeSuspend(Unit) as ArrayList<Alarm>)
                    }
                    val matchId = matches.first().id
                    val storedId = stored.firstOrNull()?.id_location
                    // Saves only when nothing is stored yet, or when the first stored alarm's
                    // id_location differs from the first match's id.
                    if (stored.isEmpty() || matchId != storedId) {
                        val matchItem = matches.first()
                        saveAlarmForCity(matchItem)
                    }
                }
            }
        } else {
            dismissBottomSheet.value = "getCityFailed"
        }
    } catch (ex: Exception) {
        dismissBottomSheet.value = "getCityFailed"
    }
}
