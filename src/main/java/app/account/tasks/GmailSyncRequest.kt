/*
 * Posts the sync request body with the session's authorization on the IO dispatcher, then reports
 * the outcome in a dialog over loadingDialog. An HTTP success shows the body's message and
 * refetches the account. A failure shows an error dialog, and an exception closes loadingDialog
 * and posts the error to the account ViewModel.
 */
package app.account.tasks

import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class GmailSyncRequest(
    private val accountFragment: AccountFragment,
    private val syncRequest: SyncRequestBody,
) {
    suspend fun submit() {
        try {
            val authorization = accountFragment.accountViewModel.authorization()
            val apiResponse = withContext(Dispatchers.IO) { postGmailSync(accountFragment, authorization, syncRequest) }
            if (apiResponse.raw.isSuccessful) {
                val obj = apiResponse.body as JsonObject?
                val msg = obj?.get("message")?.asString ?: ""
                // When loadingDialog is null no dialog is shown, but the account is still
                // refetched below.
                accountFragment.loadingDialog?.let {
                    AlertDialogFragment.show(it, "Berhasil", msg, "success")
                }
                // The linked account is fetched again, so the menu no longer offers the link.
                accountFragment.accountViewModel.fetchAccount(false)
            } else {
                val bodyObj = apiResponse.body as JsonObject?
                var msg = bodyObj?.get("message")?.asString ?: ""
                // A message parsed from the error body replaces the one taken from the body. If
                // the error body is absent or has no message, the earlier value is kept.
                val defaultResponse =
                    Gson().fromJson(apiResponse.errorBody?.string(), DefaultResponse::class.java)
                defaultResponse?.message?.let { msg = it }
                accountFragment.loadingDialog?.let {
                    AlertDialogFragment.show(it, "Gagal", msg, "error")
                }
            }
        } catch (e: Exception) {
            // No result dialog is shown on this path, so the loading dialog is closed here before
            // the error is posted.
            accountFragment.loadingDialog?.dismiss()
            accountFragment.accountViewModel.postError(ErrorReporter.report(e, "POST:/customer/gmail_sync"))
        }
    }
}
