/*
 * Saves the prepaid and postpaid markup values for the referral account. Both field texts go in
 * one JSON object to accountMarkupReferralCoroutine on the IO dispatcher. On success, the cached
 * user is updated and saved, and a result bundle is sent back under "markup_result". On failure,
 * per-field errors are written onto the inputs, or a general alert is shown instead.
 */
package account.actions

import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountMarkupReferralFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.toRequestError
import base.BaseFragment

/**
 * Markup referral update task.
 */
suspend fun accountMarkupTask(
    fragment: AccountMarkupReferralFragment, etHarga: TextInputEditText,
    etPasca: TextInputEditText, v: View
) {
    try {
        val bearer = fragment.viewModel().authorization()

        val params = JsonObject().apply {
            addProperty("markup_prabayar", etHarga.text.toString())
            addProperty("markup_pascabayar", etPasca.text.toString())
        }

        val response = withContext(Dispatchers.IO) {
            accountMarkupReferralCoroutine(fragment, bearer, params)
        }

        val body = response.body()
        // Only a body with status true counts as success. Anything else falls through to parsing
        // the error body, or the body itself when a 2xx reply says status false.
        if (body?.get("status")?.asBoolean == true) {
            val message = body.get("message")?.asString ?: ""
            fragment.markupHelper?.showAlert("Berhasil", message, "success")
            // The stored user gets the same strings that were sent, so the local copy matches what
            // was submitted without refetching. If no user is loaded, saveClient receives null.
            val user = fragment.viewModel().userLiveData().value
            user?.userInfo?.markup_prabayar = etHarga.text.toString()
            user?.userInfo?.markup_pascabayar = etPasca.text.toString()
            fragment.viewModel().saveClient(user)
            val resultBundle = Bundle().apply {
                putString("result_key", "SUCCESS")
                putString("result_message", message)
            }
            // The bundle carries "SUCCESS" under "result_key" and the server message under
            // "result_message" for whoever listens on "markup_result".
            BaseFragment.sendResult(fragment, "markup_result", resultBundle)
            return
        }

        val error = Gson().fromJson(response.errorBody()?.string() ?: body.toString(), ErrorResponse::class.java)

        // Field errors take precedence over a general alert: the helper is dismissed, and the
        // errors are turned into a JsonObject for fillMarkupFields to show through the view v.
        if (error.errors != null) {
            fragment.markupHelper?.dismiss()
            AccountMarkupReferralFragment.fillMarkupFields(fragment, v, Gson().toJsonTree(error.errors).asJsonObject)
            return
        }

        fragment.markupHelper?.showAlert("Gagal", error.message ?: "Unknown error", "error")

    } catch (e: Exception) {
        // Exceptions are only posted to the view model, and markupHelper is left as it is.
        fragment.viewModel().postError(e.toRequestError("POST:/markup"))
    }
}
