/*
 * Sends a bank transfer request on the IO dispatcher and reports the outcome on the loading sheet.
 * A true status shows the server message as success, and anything else shows an error. Any
 * exception is logged and reported, tagged with the send endpoint.
 */
package app.transfer

import android.util.Log
import com.google.gson.Gson
import dialog.showStatus
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import report.toErrorReport
import request.TransferRequest

suspend fun TransferBankFragment.SendBankTransfer(request: TransferRequest) {
    try {
        // Read before switching threads, so the request carries the header already built.
        val authHeader = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO){SendTransferRequest(authHeader, request)}

        val body = response.body()
        if (body != null && body["status"]?.asBoolean == true) {
            val successMessage = body["message"]?.asString.orEmpty()
            loadingSheet?.showStatus("Berhasil", successMessage, "success")
        } else {
            var errorMessage = body?.get("message")?.asString ?: ""
            // For a non-2xx HTTP response the message is read from the parsed error body instead,
            // falling back to an empty string.
            if (!response.raw().isSuccessful) {
                val errorBody = response.errorBody()?.string()
                val gson = Gson()
                val errorResponse = gson.fromJson(errorBody, DefaultResponse::class.java)
                errorMessage = errorResponse?.message ?: ""
            }
            loadingSheet?.showStatus("Gagal", errorMessage, "error")
        }
    } catch (e: Exception) {
        Log.e("message", e.message?:"Error")
        // Same call as the other failure handlers use before an error is reported.
        loadingSheet?.Y(false, false)
        accountViewModel.reportError(e.toErrorReport("POST:/sendmoney/send"))
    }
}
