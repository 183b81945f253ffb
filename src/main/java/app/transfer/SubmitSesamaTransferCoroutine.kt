/*
 * Submits a peer transfer and shows the outcome in a dialog over the loading sheet. A true status
 * shows the server's success message, passes the fragment and the request to animateBalance, and
 * refreshes the account. A false status shows an error message instead. An exception dismisses the
 * loading sheet and posts a report tagged with the endpoint.
 */
package app.transfer

import android.util.Log
import com.google.gson.Gson
import dialog.AlertDialogFragment
import reporting.ErrorReporter
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.TransferRequest

suspend fun TransferSesamaFragment.submitSesamaTransfer(any: TransferRequest) {
	try {
		val authToken = accountViewModel.authorization()
		val response = withContext(Dispatchers.IO) { submitSesamaTransferRequest(authToken, any) }
		val body = response.body()
		if (body?.get("status")?.asBoolean == true) {
			// A missing message leaves the success text empty rather than failing.
			val msg = body["message"]?.asString.orEmpty()
			loadingSheet?.let { AlertDialogFragment.show(it, "Berhasil", msg, "success") }
			TransferSesamaFragment.animateBalance(this,any)
			// The session's account follows, so the form shows the new balance when it is shown again.
			accountViewModel.fetchAccount(false)
		} else {
			val message = body?.get("message")?.asString ?: ""
			// On a non-2xx response the message comes from the error body instead
			val finalMessage = if (!response.raw().isSuccessful) {
				val errorBody =
					Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
				errorBody?.message ?: ""
			} else {
				message
			}
			// When loadingSheet is null no dialog appears, and an empty message is still shown as
			// it is.
			loadingSheet?.let { AlertDialogFragment.show(it, "Gagal", finalMessage, "error") }
		}
	} catch (e: Exception) {
		Log.e("message", e.message ?: "Error")
		loadingSheet?.dismiss()
		accountViewModel.postError(ErrorReporter.report(e, "POST:/transfer"))
	}
}
