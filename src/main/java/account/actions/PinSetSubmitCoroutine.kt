/*
 * Sends a new PIN to the server and updates the PIN screen with the result. The fragment's
 * viewModel.status picks the call: "reset" uses AccountPinSetCoroutine, and any other status uses
 * AccountPinSetServiceCoroutine. Each call's invokeSuspend runs on Dispatchers.IO, and its result
 * is cast to Response<JsonObject>. A failed reply shows an error dialog, and success either pops
 * back or navigates home. The six PIN fields are then cleared and focus returns to the first, both
 * after a reply and after an exception.
 */
package account.actions

import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

/**
 * Submits the PIN and handles both reset and set-by-user flows.
 */
internal suspend fun pinSetSubmitCoroutine(
    fragment: AccountPinSetFragment,
    client: ApplicationClient?,
    pin: String,
) {
    try {
        // Only the exact string "reset" selects this branch; any other value, null included, takes
        // the set-by-user path.
        if (fragment.viewModel.status == "reset") {
            // status == "reset" path
            val result = withContext(Dispatchers.IO) {
                // Only the Response type is checked at runtime, so a different return value fails
                // with ClassCastException and lands in the catch block.
                @Suppress("UNCHECKED_CAST") (AccountPinSetCoroutine(fragment, pin, null).invokeSuspend(Unit) as Response<JsonObject>)
            }
            if (result.raw().isSuccessful) {
                fragment.viewModel.clear()

                // Falls back to an empty string when the body, the "message" key or its value is
                // missing.
                val message = result.body()?.get("message")?.asString ?: ""

                fragment.alertDialog?.let { dlg ->
                    AlertDialogFragment.show(
                        dlg,
                        "Berhasil",
                        message,
                        "success"
                    )
                }

                // The listener is set after the dialog is shown, so navigation waits for the user
                // to dismiss it; with no dialog, it never navigates.
                fragment.alertDialog?.dialog?.setOnDismissListener {
                    NavHostFragment.findNavController(fragment).popBackStack()
                }
            } else {
                var message = result.body()?.get("message")?.asString ?: ""

                // Gson returns null for a null error body, so the message from the JSON body stays
                // in use.
                val errorUi = Gson().fromJson(result.errorBody()?.string(), ErrorResponse::class.java)
                if (errorUi != null && errorUi.message != null) {
                    message = errorUi.message!!
                }

                fragment.alertDialog?.let { dlg ->
                    AlertDialogFragment.show(
                        dlg,
                        "Gagal",
                        message,
                        "error"
                    )
                }
            }
        } else {
            // generic set-by-user path
            val result = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST") (AccountPinSetServiceCoroutine(fragment, pin, null).invokeSuspend(Unit) as Response<JsonObject>)
            }
            if (!result.raw().isSuccessful) {
                var message = result.body()?.get("message")?.asString ?: ""

                if (!result.raw().isSuccessful) {
                    val errorUi = Gson().fromJson(result.errorBody()?.string(), ErrorResponse::class.java)
                    if (errorUi != null && errorUi.message != null) {
                        message = errorUi.message!!
                    }
                }

                fragment.alertDialog?.let { dlg ->
                    AlertDialogFragment.show(
                        dlg,
                        "Gagal",
                        message,
                        "error"
                    )
                }
            } else {
                // On success, the dialog is closed before leaving the screen.
                fragment.alertDialog?.dismiss()
                val accInfo = client?.userInfo
                // The PIN is stored only when both client and userInfo exist, but the presenter is
                // still notified either way.
                accInfo?.pin = pin
                fragment.presenter.onPinSet(client)
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.actionPinSet2AccountHome)
            }
        }

        // clear the PIN fields
        fragment.editTextNumber1.setText("")
        fragment.editTextNumber2.setText("")
        fragment.editTextNumber3.setText("")
        fragment.editTextNumber4.setText("")
        fragment.editTextNumber5.setText("")
        fragment.editTextNumber6.setText("")
        fragment.editTextNumber1.requestFocus()
    } catch (e: Exception) {
        // tampilkan error sederhana
        fragment.alertDialog?.dismiss()
        // Any exception from either path is reported under this fixed label and passed to the
        // presenter.
        fragment.presenter.showError(
            ErrorReporter.report(
                e,
                "POST:/auth/login/verify"
            )
        )

        // Resets the fields as after a reply, so the user can type the PIN again.
        fragment.editTextNumber1.setText("")
        fragment.editTextNumber2.setText("")
        fragment.editTextNumber3.setText("")
        fragment.editTextNumber4.setText("")
        fragment.editTextNumber5.setText("")
        fragment.editTextNumber6.setText("")
        fragment.editTextNumber1.requestFocus()
    }
}
