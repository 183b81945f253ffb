/*
 * Posts a logout with the session's authorization on the IO dispatcher and judges the result by
 * the body's "status" field rather than the HTTP code. A true status closes loadingDialog and
 * marks the session logged out. Any other result shows an error dialog, and an exception closes
 * the dialog and reports the error.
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

class LogoutRequest(private val accountFragment: AccountFragment) {
    suspend fun logout() {
        try {
            val authorization = accountFragment.accountViewModel.authorization()
            val apiResponse = withContext(Dispatchers.IO) { postLogout(accountFragment, authorization) }
            val obj = apiResponse.body as JsonObject?
            if (obj?.get("status")?.asBoolean == true) {
                accountFragment.loadingDialog?.dismiss()
                accountFragment.accountViewModel.setLoggedIn(false)
            } else {
                val bodyObj = apiResponse.body as JsonObject?
                var msg = bodyObj?.get("message")?.asString ?: ""
                // The error body is read only when the HTTP call failed. A successful call with a
                // false status shows the message from the body, or an empty string.
                if (!apiResponse.raw.isSuccessful) {
                    val defaultResponse =
                        Gson().fromJson(apiResponse.errorBody?.string(), DefaultResponse::class.java)
                    defaultResponse?.message?.let { msg = it }
                }
                accountFragment.loadingDialog?.let {
                    AlertDialogFragment.show(it, "Gagal", msg, "error")
                }
            }
        } catch (e: Exception) {
            // The exception path only closes the dialog; the logged-in state is left unchanged.
            accountFragment.loadingDialog?.dismiss()
            accountFragment.accountViewModel.postError(ErrorReporter.report(e, "POST:/auth/logout"))
        }
    }
}
