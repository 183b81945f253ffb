/*
 * Sends a withdrawal of a nominal amount with a PIN on the IO dispatcher and shows the outcome
 * only as a status alert through progressDialog, which is not dismissed here. Failures and
 * exceptions both end in an error alert, and nothing is rethrown or sent to error reporting.
 */
package downline

import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownlineWithdrawFragment.withdraw(nominal: String, pin: String) {
    try {
        val jsonObject = JsonObject().apply {
            addProperty("nominal", nominal)
            addProperty("pin", pin)
        }

        val authorization = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            service.requestWithdraw(authorization, jsonObject)
        }
        // A missing body, a missing status or a false status counts as failure, and a status that
        // is not a boolean makes asBoolean throw into the catch.
        if (response.body?.get("status") == null || response.body?.get("status")?.asBoolean == false) {
            var message = response.body?.get("message")?.asString ?: ""
            // Unsuccessful HTTP responses carry their message in the error body
            if (!response.raw.isSuccessful) {
                val errorResponse = Gson().fromJson(
                    response.errorBody?.string(),
                    DefaultResponse::class.java
                )
                // The error body's message replaces the body message, and an absent error body
                // gives empty text.
                message = errorResponse?.message ?: ""
            }

            progressDialog?.let {
                AlertDialogFragment.showStatus(
                    it,
                    "Gagal",
                    message,
                    "error"
                )
            }
            return
        }

        val message = response.body?.get("message")?.asString ?: ""
        progressDialog?.let {
            AlertDialogFragment.showStatus(
                it,
                "Berhasil",
                message,
                "success"
            )
        }
    } catch (e: Exception) {
        // An exception without a message shows the fixed text Error.
        val messageError = e.message ?: "Error"
        progressDialog?.let {
            AlertDialogFragment.showStatus(
                it,
                "Gagal",
                messageError,
                "error"
            )
        }
    }
}
