/*
 * Finishes sign-in verification along one of three server paths. In "reset" mode ResetOtpCoroutine
 * runs. If the app is flagged for reset, ResetConfirmCoroutine runs. Otherwise
 * SignVerifyAccountCoroutine runs. The OTP and account paths share one success handling: they copy
 * the access token, session id and customer JSON from the response's "data" object into the
 * account view model, then call onVerified. The reset-confirm path instead changes the verify
 * mode, stops the countdown, saves the client and navigates to the reset form. Every HTTP failure
 * shows an alert, and an exception is only reported while the fragment's view is attached.
 */
package app.sign

import dialog.AlertDialogFragment
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kotlin coroutine: Sign Verify method.
 */
suspend fun SignVerifyCoroutine(
    fragment: SignVerifyMethodFragment,
    app: ApplicationClient?, user: String,
    sign: String, pass: String, token: String
) {
    try {
        // The mode is checked first, so in "reset" mode the app's resetState is never consulted.
        if (fragment.verifyViewModel().verifyMode == "reset") {
            val result = withContext(Dispatchers.IO) { ResetOtpCoroutine(fragment, sign, pass, user) }
            if (result.raw().isSuccessful) {
                fragment.loadingDialog?.Y(false, false)
                // A missing "data" object or field stores an empty string rather than null.
                fragment.accountViewModel().accessToken = (((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("access_token")?.asString ?: "").toString())
                fragment.accountViewModel().sessionId = (((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("session_id")?.asString ?: "").toString())
                // customer keeps the raw JSON text of the object, or null when it is absent.
                fragment.accountViewModel().customer = ((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("customer")?.toString())
                // onVerified runs only after the token, session id and customer are stored in the
                // account view model.
                SignVerifyMethodFragment.onVerified(fragment)
            } else {
                // Gson returns null for a null error body, and a failed Retrofit response has a
                // null body(), so the message can end up as an empty string.
                val errorResponse = Gson().fromJson(result.errorBody()?.string(), ErrorResponse::class.java)
                fragment.loadingDialog?.let {
                    AlertDialogFragment.showAlert(
                        it,
                        "Gagal",
                        errorResponse?.message ?: (((result.body() as JsonObject?)
                            ?.get("message")?.asString ?: "").toString()),
                        "error"
                    )
                }
            }
        } else {
            // resetState is compared with true, so a null flag takes the account-verify branch.
            if (app != null && app.resetState == true) {
                val resultReset = withContext(Dispatchers.IO) { ResetConfirmCoroutine(fragment, sign, user) }
                if (resultReset.raw().isSuccessful) {
                    // The mode becomes "reset-confirm", which is not "reset", so a later call goes
                    // back to the resetState check.
                    fragment.verifyViewModel().verifyMode = "reset-confirm"
                    fragment.loadingDialog?.Y(false, false)
                    // The timer is cancelled and cleared before navigating away, so no later tick
                    // runs for this screen.
                    fragment.verifyViewModel().countDownTimer?.cancel()
                    fragment.verifyViewModel().countDownTimer = null
                    if (app.userInfo != null) {
                        app.userInfo?.otp = user
                    }
                    // The client is saved after the otp is copied into userInfo, so the stored
                    // client carries it.
                    fragment.accountViewModel().saveClient(app)
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.actionResetForm, null, null)
                } else {
                    val errorResponse = Gson().fromJson(resultReset.errorBody()?.string(), ErrorResponse::class.java)
                    fragment.loadingDialog?.let {
                        AlertDialogFragment.showAlert(
                            it,
                            "Gagal",
                            errorResponse?.message ?: (((resultReset.body() as JsonObject?)
                                ?.get("message")?.asString ?: "").toString()),
                            "error"
                        )
                    }
                }
            } else {
                val result = withContext(Dispatchers.IO) { SignVerifyAccountCoroutine(fragment, sign, token, user) }
                if (result.raw().isSuccessful) {
                    fragment.loadingDialog?.Y(false, false)
                    fragment.accountViewModel().accessToken = (((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("access_token")?.asString ?: "").toString())
                    fragment.accountViewModel().sessionId = (((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("session_id")?.asString ?: "").toString())
                    fragment.accountViewModel().customer = ((result.body() as JsonObject?)?.getAsJsonObject("data")?.get("customer")?.toString())
                    SignVerifyMethodFragment.onVerified(fragment)
                } else {
                    val errorResponse = Gson().fromJson(result.errorBody()?.string(), ErrorResponse::class.java)
                    fragment.loadingDialog?.let {
                        AlertDialogFragment.showAlert(
                            it,
                            "Gagal",
                            errorResponse?.message ?: (((result.body() as JsonObject?)
                                ?.get("message")?.asString ?: "").toString()),
                            "error"
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // The loadingDialog call has its own try, so a failure there cannot skip the error report.
        if (fragment.view != null && fragment.view?.isAttachedToWindow == true) {
            try {
                fragment.loadingDialog?.Y(false, false)
            } catch (_: Exception) {
            }
            // The report label is the verify endpoint whichever of the three branches threw.
            fragment.accountViewModel().postError(ErrorReporter.build(e, "POST:/auth/login/verify"))
        }
    }
}
