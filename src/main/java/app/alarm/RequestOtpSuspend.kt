/*
 * Sends the sign-up request on Dispatchers.IO and turns the outcome into LiveData updates. Success
 * clears otpSent and emits a createPin event, and an HTTP error shows the server's message. An
 * exception clears otpSent, shows its message and reports it through the given AccountViewModel.
 */
package app.alarm

import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisterViewModel2.requestOtpSuspend(viewModel: AccountViewModel) {
    try {
        val response = withContext(Dispatchers.IO) {
            SubmitSignupRequest(this@requestOtpSuspend, null).invokeSuspend(Unit) as retrofit2.Response<*>
        }
        if (response.isSuccessful) {
            otpSentMutable.value = false
            eventMutable.value = Pair("createPin", null)
        } else {
            val error = Gson().fromJson(
                response.errorBody()?.string(),
                ErrorResponse::class.java
            )
            // A non-null errors field wins and is shown through toString; otherwise message is
            // shown, falling back to Unknown error.
            error.errors?.let {
                errorMessageMutable.value = it.toString()
            } ?: run {
                errorMessageMutable.value = error.message ?: "Unknown error"
            }
        }
    } catch (e: Exception) {
        otpSentMutable.value = false
        errorMessageMutable.value = e.message
        viewModel.reportError(ErrorReporter.buildReport(e, "POST:/auth/register/request-otp"))
    }
}
