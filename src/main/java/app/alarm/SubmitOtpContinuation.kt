/*
 * Submits the entered code for the registration held by the given view model. On success it
 * publishes a navigation to "register" carrying the phone, the email and the access token from the
 * response. Failures clear loading and set errorMessage: a 429 with a numeric Retry-After gets a
 * rate-limit message, any other failure the body's errors or message.
 */
package app.alarm

import android.os.Bundle
import app.account.AccountViewModel
import reporting.ErrorReporter
import com.google.gson.JsonObject
import retrofit2.Response
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitOtp(viewModel: RegisterViewModel, sharedViewModel: AccountViewModel, code: String) {
    try {
        val getData = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (SubmitCodeRequest(viewModel, code, null).invokeSuspend(Unit) as Response<JsonObject>)
        }
        if (getData.isSuccessful) {
            viewModel.loading.value = false
            // Phone or email may be null when only one was entered, and the token is null if data
            // or access_token is missing; putString stores the nulls as they are.
            val bundle = Bundle()
            bundle.putString("from", "signUpVerifyMethod")
            bundle.putString("phone", viewModel.phone.value)
            bundle.putString("email", viewModel.email.value)
            val accessToken = getData.body()?.getAsJsonObject("data")?.get("access_token")?.asString
            bundle.putString("accessToken", accessToken)
            viewModel.navigation.value =
                Pair("register", bundle)
        } else {
            viewModel.loading.value = false
            val retryAfter = getData.headers()["Retry-After"]
            val seconds: Int? = if (retryAfter != null) retryAfter.toIntOrNull() else null
            // A 429 without a numeric Retry-After falls through to the error body.
            if (getData.code() == 429 && seconds != null) {
                viewModel.errorMessage.value = "Melebihi batas, coba lagi dalam $seconds detik."
                return
            }
            val errorBody = Gson().fromJson(
                getData.errorBody()?.string(),
                ErrorResponse::class.java
            )
            if (errorBody.errors != null) {
                viewModel.errorMessage.value = errorBody.errors.toString()
            } else {
                viewModel.errorMessage.value = errorBody.message ?: "Unknown error"
            }
        }
    } catch (e: Exception) {
        viewModel.loading.value = false
        viewModel.errorMessage.value = e.message
        val problemDetails = ErrorReporter.toJson(e, "POST:/auth/register/verify-otp")
        sharedViewModel.reportError(problemDetails)
    }
}
