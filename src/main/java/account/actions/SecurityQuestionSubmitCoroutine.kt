/*
 * Submits a security-question update and reports the outcome to the user. It reads the chosen
 * question, PIN and answer from the given views, puts them in a JSON body and sends it through
 * securityQuestionRequest on the IO dispatcher. A reply whose body has status true shows a success
 * dialog with the server message. Any other reply is passed to AccountQuestionFragment.showError.
 * An exception anywhere dismisses the fragment's dialog and is reported through the view model.
 */
package account.actions

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun securityQuestionSubmitCoroutine(
    choose: AutoCompleteTextView,
    accountQuestionFragment: AccountQuestionFragment,
    pin: TextInputEditText,
    answer: TextInputEditText
) {
    try {
        // The views are read before the switch to IO, so the widgets are touched on the caller's
        // thread.
        val securityQuestion = choose.text.toString()
        val authorization = accountQuestionFragment.viewModel().authorization()
        val requestBody = JsonObject()
        requestBody.addProperty(
            "pin", pin.text.toString()
        )
        requestBody.addProperty(
            "security_answer", answer.text.toString()
        )
        requestBody.addProperty(
            "security_question", securityQuestion
        )

        val response = withContext(Dispatchers.IO) {
            securityQuestionRequest(accountQuestionFragment, authorization, requestBody)
        }
        // The safe cast gives null when the body is missing or not an object, which sends the
        // reply to the error path.
        val responseBody = response.body() as? JsonObject
        if (
            responseBody is JsonObject &&
            responseBody.get("status")?.asBoolean == true
        ) {
            // A missing message gives an empty success text.
            val success = responseBody.get("message")?.asString ?: ""
            // --- Alert Dialog Success ---
            accountQuestionFragment.alertDialog?.let {
                AlertDialogFragment.show(it, "Berhasil", success, "success")
            }
            return
        }
        // Any other outcome passes the raw error body text, or the body itself when a 2xx reply
        // says status false.
        AccountQuestionFragment.showError(accountQuestionFragment, response.errorBody()?.string() ?: responseBody.toString())
    } catch (exception: Exception) {
        accountQuestionFragment.alertDialog?.dismiss()
        // This also covers JSON conversion errors, such as a status that is not a boolean.
        accountQuestionFragment.viewModel().showError(ErrorReporter.exception(exception, "POST:/question"))
    }
}
