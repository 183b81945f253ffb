/*
 * Fetches the banks offered for transfer and stores them in bankList.
 */
package app.transfer

import android.util.Log
import com.google.gson.Gson
import reporting.ErrorReporter
import id.lanmerio.whitelabel.modelnetwork.ResponseBankTransfer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.account.AccountViewModel

suspend fun TransferViewModel.fetchBankList(api: AccountViewModel) {
	try {
		val authToken = api.authorization()
		val response = withContext(Dispatchers.IO) { fetchBankTransfer(authToken, api) }
		// The body is turned back into JSON text and parsed whole. A null data field leaves
		// bankList unchanged, and any exception is logged and reported.
		val body = response.body().toString()
		val data = Gson().fromJson(body, ResponseBankTransfer::class.java).data
		if (data != null) {
			bankList.value = data
		}
	} catch (e: Exception) {
		Log.e("fetch", e.message.toString())
		api.postError(ErrorReporter.report(e, "GET:/sendmoney/product"))
	}
}
