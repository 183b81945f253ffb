/*
 * Checks a peer transfer to a phone number and amount with the server before it is confirmed. The
 * request runs on the IO dispatcher with the account's authorization token. A true status fills
 * and shows the confirmation sheet. A false one shows the server message in an error dialog over
 * the loading sheet, and an exception dismisses that sheet and posts a report tagged with the
 * endpoint.
 */
package app.transfer

import android.util.Log
import com.google.gson.Gson
import dialog.AlertDialogFragment
import reporting.ErrorReporter
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toCurrencyFormat
import util.toPlainNumber

suspend fun TransferSesamaFragment.checkSesamaTransfer(number: String, amount: String) {
	try {
		val authToken = accountViewModel.authorization()
		// Only the network call leaves the caller's dispatcher; the sheet and dialog work after it
		// runs back on the calling one.
		val response = withContext(Dispatchers.IO) { checkSesamaTransferRequest(authToken, amount, number) }
		val body = response.body()
		if (body?.get("status")?.asBoolean == true) {
			loadingSheet?.dismiss()
			// A missing data object or name leaves the recipient name empty rather than failing.
			val name = body["data"]?.asJsonObject?.get("name")?.asString ?: ""
			// Copied to a local so the null check below can smart-cast it.
			val adapter = adapter
			// The sheet is filled and shown only when t() returns false; otherwise nothing more
			// happens after the loading sheet closes.
			if (adapter != null && !adapter.t()) {
				val details = arrayListOf(
					Detail(type = "No. Ponsel Penerima", value = number),
					Detail(type = "Nama Penerima", value = name),
					Detail(type = "Nominal Transfer", value = amount.toPlainNumber().toLong().toCurrencyFormat(addSpace = true))
				)
				adapter.setTransferDetails(details, number, name, amount)
				adapter.show(requireActivity().supportFragmentManager, "sheet_transfer_confirmation")
			}
		} else {
			val message = body?.get("message")?.asString ?: ""
			// On a non-2xx response the message comes from the error body instead
			val finalMessage = if (!response.raw().isSuccessful) {
				val errorBody = Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
				errorBody?.message.orEmpty()
			} else {
				message
			}
			loadingSheet?.let { AlertDialogFragment.show(it, "Gagal", finalMessage, "error") }
		}
	} catch (e: Exception) {
		Log.e("message", e.message ?: "Error")
		loadingSheet?.dismiss()
		accountViewModel.postError(ErrorReporter.report(e, "POST:/transfer/check"))
	}
}
