/*
 * Fetches one transfer's detail on the IO dispatcher, using transactionType to pick both the
 * request and the model that Gson decodes the "data" object into. The decoded model is posted to
 * the matching LiveData on transferViewModel. Only "app" and "sendmoney" are handled, and any
 * other type or a null transactionId returns without a request. Failures show an error status, and
 * exceptions are reported with the endpoint reached so far.
 */
package app.transfer

import com.google.gson.Gson
import dialog.showStatus
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import report.toErrorReport

suspend fun TransferDetailFragment.TransferDetailLoader() {
    // Set just before each fetch, so an exception thrown earlier, such as by authorization(), is
    // reported without an endpoint.
    var endpoint = ""
    try {
        val authHeader = viewModel().authorization()
        // A missing id ends the load silently, and the loading sheet is left as it is.
        val id = transactionId ?: return

        val response = when (transactionType) {
            "app" -> {
                endpoint = "GET:/transaction/transfer/{id}"
                withContext(Dispatchers.IO){FetchTransferSesama(authHeader, id)}
            }
            "sendmoney" -> {
                endpoint = "GET:/sendmoney/history/{id}"
                withContext(Dispatchers.IO){FetchSendmoneyHistory(authHeader, id)}
            }
            else -> return
        }

        val body = response.body()
        val statusOk = body?.get("status")?.asBoolean == true
        val dataOk = body?.get("data")?.isJsonObject == true

        // A data object is accepted even when the status flag is missing or false
        if (statusOk || dataOk) {
            loadingSheet?.Y(false, false)
            val gson = Gson()
            // If status is true but data is absent, data.toString() gives "null", Gson returns
            // null and the !! throws, so that case ends in the catch block.
            val data = body?.get("data")
            when (transactionType) {
                "app" -> {
                    val transactionDetail = gson.fromJson(data.toString(), TransferSesamaDetail::class.java)
                    // postValue is safe to call from any thread, but only the last value posted
                    // before the main thread runs is delivered.
                    transferViewModel.sesamaDetail.postValue(transactionDetail!!)
                }
                "sendmoney" -> {
                    val transactionDetail = gson.fromJson(data.toString(), TransferBankDetail::class.java)
                    transferViewModel.bankDetail.postValue(transactionDetail!!)
                }
            }
        } else {
            var errorMessage = body?.get("message")?.asString ?: ""
            // A non-2xx response takes its message from the parsed error body, replacing any
            // message in the body.
            if (!response.raw().isSuccessful) {
                val errorBody = response.errorBody()?.string()
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBody, DefaultResponse::class.java)
                errorMessage = errorResponse?.message ?: ""
            }
            loadingSheet?.showStatus("Gagal", errorMessage, "error")
        }
    } catch (e: Exception) {
        // Reports with whichever endpoint was set, e.g. "GET:/sendmoney/history/{id}" when that
        // fetch or its decoding threw.
        loadingSheet?.Y(false, false)
        viewModel().reportError(e.toErrorReport(endpoint))
    }
}
