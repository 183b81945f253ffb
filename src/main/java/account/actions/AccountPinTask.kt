/*
 * Verifies a PIN by calling AccountPinVerifyCoroutine on the IO dispatcher. On an HTTP success, it
 * rebuilds the menu intent, shows a success alert and runs the fragment's setUpIntent once the PIN
 * dialog is dismissed.
 */
package account.actions

import id.lanmerio.whitelabel.view.account.AccountPinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.toRequestError
import com.google.gson.JsonObject
import retrofit2.Response

/**
 * PIN verification task.
 */
suspend fun accountPinTask(fragment: AccountPinFragment, pinValue: String) {
    try {
        val response = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST") (AccountPinVerifyCoroutine(fragment, pinValue, null).invokeSuspend(Unit) as Response<JsonObject>)
        }

        // Success here is any 2xx status code; the body's status field is not checked.
        if (response.isSuccessful) {
            (fragment.intentHolder.value as IntentHolderViewModel).buildMenuIntent()
            val message = response.body()?.get("message")?.asString ?: ""
            fragment.pinDialog?.showAlert("Berhasil", message, "success")
            fragment.pinDialog?.dialog?.setOnDismissListener { fragment.setUpIntent() }
            return
        }

        // The raw error body text is the default message, replaced by the body's message field
        // when the body has one. A missing value ends up as the string "null" in the alert.
        var message = response.errorBody()?.string()
        if (response.body()?.has("message") == true) message = response.body()!!["message"].asString
        fragment.pinDialog?.showAlert("Gagal", message.toString(), "error")

    } catch (e: Exception) {
        fragment.pinDialog?.dismiss()
        fragment.viewModel().postError(e.toRequestError("POST:/pin"))
    }
}
