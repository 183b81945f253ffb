/*
 * Deletes the signed-in account. It reads the bearer token from the fragment's view model and the
 * text of the given field, sends both through accountDeleteRequestCoroutine on the IO dispatcher,
 * and reports the outcome through the fragment's accountHelper alerts. Any thrown exception
 * dismisses the helper and is posted to the view model as a request error.
 */
package account.actions

import android.os.Handler
import android.os.Looper
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.toRequestError

/**
 * Delete account task.
 */
suspend fun accountDeleteTask(fragment: AccountDeleteFragment, field: TextInputEditText) {
    try {
        val bearer = fragment.viewModel().authorization()
        val params = field.text.toString()

        val response = withContext(Dispatchers.IO) {
            accountDeleteRequestCoroutine(fragment, bearer, params)
        }

        val body = response.body()
        // Success needs status true in the parsed body, so a null body or a missing status field
        // counts as failure.
        if (body?.get("status")?.asBoolean == true) {
            val message = body.get("message")?.asString ?: "Berhasil menghapus akun"
            fragment.accountHelper?.showAlert("Berhasil", message, "success")
            // The activity and every activity below it in the task are finished 3000 ms later on
            // the main looper, so the success alert is shown before the app closes.
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.requireActivity().apply {
                    finishAffinity()
                }
            }, 3000)
            return
        }

        var message = body?.get("message")?.asString ?: ""
        // For a non-2xx reply, the message parsed from the error body wins, and the body's message
        // is kept if parsing yields none.
        if (!response.isSuccessful) {
            val error = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            message = error?.message ?: message
        }
        fragment.accountHelper?.showAlert("Gagal", message, "error")
    } catch (e: Exception) {
        fragment.accountHelper?.dismiss()
        fragment.viewModel().postError(e.toRequestError("POST:/auth/delete"))
    }
}
