/*
 * Loads the peer transfer history into TransferViewModel and keeps its loading and paging flags.
 * isLoading is raised before the request and lowered after either outcome, including an exception.
 * An exception also posts a report tagged with the endpoint.
 */
package app.transfer

import com.google.gson.Gson
import com.google.gson.JsonObject
import reporting.ErrorReporter
import id.lanmerio.whitelabel.modelnetwork.ResponseTransferSesama
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.AccountViewModel

suspend fun TransferViewModel.fetchSesamaHistory(api: AccountViewModel) {
	try {
		isLoading.value = true
		val authToken = api.authorization()
		val response = withContext(Dispatchers.IO) { fetchSesamaHistoryRequest(authToken, api, this@fetchSesamaHistory) }
		val body = response.body()
		// A true status is parsed at once. Otherwise the body still counts as a page when its data
		// is a JSON object, and anything else leaves the list and the paging flag unchanged.
		if (body?.get("status")?.asBoolean == true) handleSesamaHistory(body)
		else handleSesamaHistoryData(body)
		isLoading.value = false
	} catch (e: Exception) {
		isLoading.value = false
		api.postError(ErrorReporter.report(e, "GET:/transaction/transfer"))
	}
}

/**
 * If next_page_url is absent altogether, get returns null, null == false is false, and hasNextPage
 * ends false.
 */
private fun TransferViewModel.handleSesamaHistory(body: JsonObject?) {
	val data = Gson().fromJson(body?.toString(), ResponseTransferSesama::class.java).data
	data?.let { setSesamaHistory(it.data) }
	// A non-null next_page_url means more pages; the last page clears the flag.
	hasNextPage.value = body?.get("data")?.asJsonObject?.get("next_page_url")?.isJsonNull == false
}

private fun TransferViewModel.handleSesamaHistoryData(body: JsonObject?) {
	if (body?.get("data")?.isJsonObject == true) {
		handleSesamaHistory(body)
	}
}
