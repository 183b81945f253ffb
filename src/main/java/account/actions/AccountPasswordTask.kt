/*
 * Changes the password. The old, new and confirmation values go with the bearer token through
 * accountPasswordChangeCoroutine on the IO dispatcher, and the code then shows a success alert or
 * hands the error text to AccountPasswordFragment.showPasswordErrors.
 */
package account.actions

import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.toRequestError

/**
 * Password change task.
 */
suspend fun accountPasswordTask(
    fragment: AccountPasswordFragment,
    oldPassword: String,
    newPassword: String,
    confirmPassword: String
) {
    try {
        val bearer = fragment.viewModel().authorization()

        val response = withContext(Dispatchers.IO) {
            accountPasswordChangeCoroutine(fragment, bearer, oldPassword, newPassword, confirmPassword)
        }

        val body = response.body()
        if (body?.get("status")?.asBoolean == true) {
            val message = body.get("message")?.asString ?: ""
            fragment.passwordHelper?.showAlert("Berhasil", message, "success")
            return
        }

        // Every reply without status true arrives here, including a 2xx one. With no error body,
        // toString() on the null text passes the string "null".
        AccountPasswordFragment.showPasswordErrors(fragment, response.errorBody()?.string().toString())

    } catch (e: Exception) {
        fragment.passwordHelper?.dismiss()
        fragment.viewModel().postError(e.toRequestError("POST:/password"))
    }
}
