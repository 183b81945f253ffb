package app.account.tasks

import app.account.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/**
 * Fetches the info list and posts it to the ViewModel.
 */
class InfoListLoader(
    private val viewModel: HomeViewModel,
    private val session: AccountViewModel,
) {
    suspend fun load() {
        try {
            // Loading is cleared when data is an array or on an exception; a null body or non-array
            // data leave it true.
            viewModel.loading.value = true
            val authorization = session.authorization()

            val apiResponse = withContext(Dispatchers.IO) {
                fetchInfo(session, authorization, viewModel)
            }

            val json = apiResponse.body as JsonObject?
            if (json != null) {
                if (json.get("data") != null && json.get("data").isJsonArray) {
                    val info = Gson().fromJson(json.toString(), ListInfo::class.java)
                    viewModel.setInfoList(info.data)
                    viewModel.loading.value = false
                    val nextPage = json.get("next_page_url")
                    // hasMore is only ever set true here and never reset, so a last page keeps the
                    // earlier value.
                    if (nextPage != null && !nextPage.isJsonNull) viewModel.hasMore.value = true
                }
            }
        } catch (e: Exception) {
            viewModel.loading.value = false
            session.postError(ErrorReporter.report(e, "get:/info"))
        }
    }
}
