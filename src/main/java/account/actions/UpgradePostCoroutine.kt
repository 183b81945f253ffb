/*
 * Posts an account upgrade and shows the result in the fragment's alertDialog. The call goes
 * through accountUpgradeStatusCoroutine on the IO dispatcher. A body with status true shows a
 * success dialog with its message. Otherwise an error dialog is shown, and exceptions dismiss the
 * dialog and go to the view model.
 */
package account.actions

import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun upgradePostCoroutine(
    accountUpgradeFragment: AccountUpgradeFragment
) {
    try {
        val authorization = accountUpgradeFragment.viewModel().authorization()
        val response = withContext(Dispatchers.IO) {
            accountUpgradeStatusCoroutine(accountUpgradeFragment, authorization)
        }
        val responseBody = response.body() as? JsonObject
        if (
            responseBody is JsonObject &&
            responseBody.get("status")?.asBoolean == true
        ) {
            val success = responseBody.get("message")?.asString ?: ""
            // --- Alert Dialog Success ---
            accountUpgradeFragment.alertDialog?.let {
                AlertDialogFragment.show(it, "Berhasil", success ,"success")
            }
            return
        }
        // A 2xx body with status false supplies the text, e.g. {"status":false,"message":"x"}
        // shows x.
        var upgradeError = responseBody?.get("message")?.asString ?: ""
        // A failed HTTP call takes its message from the error body only
        if (!response.raw().isSuccessful) {
            // Gson returns null for a null body, so the message becomes empty rather than keeping
            // the earlier value.
            val errorBody = Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
            upgradeError = errorBody?.message ?: ""
        }
        accountUpgradeFragment.alertDialog?.let {
            AlertDialogFragment.show(it, "Gagal", upgradeError, "error")
        }
    } catch (exception: Exception) {
        accountUpgradeFragment.alertDialog?.dismiss()
        accountUpgradeFragment.viewModel().showError(ErrorReporter.exception(exception, "POST:/upgrade"))
    }
}
