/*
 * Sends the verification request for the form held by the given view model and moves the flow on
 * by setting step. A success sets "verifyOtp", unless the body reports err_code CHALENGE_EXPIRED;
 * then the challenge is refreshed and step returns to "dataCompletion". Failures set errorMessage.
 * A 429 with a numeric Retry-After gets a rate-limit message giving the wait in seconds.
 */
package app.alarm

import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.JsonObject
import retrofit2.Response
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestOtp(viewModel: RegisterViewModel, sharedViewModel: AccountViewModel) {
    try {
        val getData = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (SubmitVerificationRequest(viewModel, null).invokeSuspend(Unit) as Response<JsonObject>)
        }
        if (getData.isSuccessful) {
            val dataResponse = getData.body()
            val errorCode =
                dataResponse?.get("data")?.asJsonObject?.get("err_code")?.asString
            // An expired challenge is refreshed before going back to data completion
            if (errorCode == "CHALENGE_EXPIRED") {
                viewModel.errorMessage.value = dataResponse?.get("message")?.asString
                // fetchChallenge clears loading itself, so this branch does not, and step is set
                // only after the new challenge is stored.
                viewModel.fetchChallenge(sharedViewModel)
                viewModel.step.value = "dataCompletion"
            } else {
                viewModel.loading.value = false
                viewModel.step.value = "verifyOtp"
            }
            return
        } else {
            viewModel.loading.value = false
            val retryValue = getData.headers()["Retry-After"]
            // Example: Retry-After "30" gives 30; an HTTP-date value gives null, so the error body
            // is shown instead.
            val seconds: Int? = if (retryValue != null) retryValue.toIntOrNull() else null
            if (getData.code() == 429 && seconds != null) {
                viewModel.errorMessage.value = "Melebihi batas, coba lagi dalam $seconds detik."
                return
            }
            val errorBody =
                Gson().fromJson(getData.errorBody()?.string(), ErrorResponse::class.java)
            // When errors is present it takes precedence over message and is shown in its toString
            // form.
            if (errorBody.errors != null) {
                viewModel.errorMessage.value = errorBody.errors.toString()
            } else {
                viewModel.errorMessage.value = errorBody.message ?: "Unknown error"
            }
        }
    } catch (e: Exception) {
        viewModel.loading.value = false
        viewModel.errorMessage.value = e.message
        val problemDetails = ErrorReporter.toJson(e, "POST:/auth/register/request-otp")
        sharedViewModel.reportError(problemDetails)
    }
}
