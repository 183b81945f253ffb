/*
 * Fetches an HTML page on the IO dispatcher and turns the rows of its tables into a played-song
 * list. The rows are built into JSON first and then mapped to a Radio by Gson, which is handed to
 * ApiViewModel. Success or failure is then reported as a string on resultLive.
 */
package app.alarm

import com.google.gson.Gson
import id.lanmerio.whitelabel.data.entities.Radio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun RadioPlaylistLoader(
    lifecycleOwner: ApiViewModel
) {
    try {
        val result = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (FetchByIdCoroutine(lifecycleOwner, null).invokeSuspend(Unit) as Response<ResponseBody>)
        }
        if (result.raw().isSuccessful) {
            val data = result.body()
            if (data != null) {
                val doc: Element = Jsoup.parse(data.string())

                // Matches rows of every table in the page, in document order.
                val dataTable = doc.select("table tr")
                var iterate = 0
                val jsonObject = JSONObject()
                val jsonDataTable = JSONArray()
                for (row in dataTable) {
                    val element = (row as Element).select("td")
                    // the first three rows are skipped
                    if (iterate > 2) {
                        val bool = JSONObject()
                        bool.put("playedAt", (element[0] as Element).text())
                        bool.put("songTitle", (element[1] as Element).text())
                        jsonDataTable.put(bool)
                    }
                    iterate += 1
                }
                jsonObject.put("playedSong", jsonDataTable)
                val radio = Gson().fromJson(jsonObject.toString(), Radio::class.java)
                lifecycleOwner.loadingLive.postValue(radio)
            }
            // A 2xx reply with no body still reports success without posting a Radio.
            lifecycleOwner.resultLive.value = "getListRadioSuccess"
        } else {
            lifecycleOwner.resultLive.value = "getListRadioFailed"
        }
    } catch (e: Exception) {
        lifecycleOwner.resultLive.value = "getListRadioFailed"
    }
}
