/*
 * Renames the outlet. The new name goes with the bearer token through accountOutletUpdateCoroutine
 * on the IO dispatcher, and the result is reported through the fragment's outletHelper alerts.
 */
package account.actions

import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.toRequestError

/**
 * Outlet update task.
 */
suspend fun accountOutletTask(fragment: AccountOutletFragment, nameText: String) {
    try {
        val bearer = fragment.viewModel().authorization()

        val response = withContext(Dispatchers.IO) {
            accountOutletUpdateCoroutine(fragment, bearer, nameText)
        }

        val body = response.body()
        // On status true, the menu intent is rebuilt through the intent holder before the success
        // alert is shown.
        if (body?.get("status")?.asBoolean == true) {
            (fragment.intentHolder.value as IntentHolderViewModel).buildMenuIntent()
            val message = body.get("message")?.asString ?: ""
            fragment.outletHelper?.showAlert("Berhasil", message, "success")
            return
        }

        var message = body?.get("message")?.asString ?: ""
        // A non-2xx reply replaces the body message with the message parsed from the error body as
        // DefaultResponse, or with an empty string. A 2xx reply with status false keeps the body's
        // own message.
        if (!response.isSuccessful) {
            val error = Gson().fromJson(response.errorBody()?.string(), DefaultResponse::class.java)
            message = error?.message ?: ""
        }
        fragment.outletHelper?.showAlert("Gagal", message, "error")
    } catch (e: Exception) {
        fragment.outletHelper?.dismiss()
        fragment.viewModel().postError(e.toRequestError("POST:/update-data-outlet"))
    }
}
