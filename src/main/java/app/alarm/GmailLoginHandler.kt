/*
 * Signs in with a Google ID token by running the backend call on the IO dispatcher and turning its
 * JSON reply into one outcome on the AuthViewModel. An unregistered email or account sends a
 * Bundle of the Google details to messageLive. Other 2xx replies store the token, session and
 * customer data in the AccountViewModel and fire stateLive. Non-2xx replies or exceptions put a
 * message on dataLive. launchGmailLogin starts it in the view model's scope.
 */
package app.alarm

import android.os.Bundle
import app.account.AccountViewModel
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import org.json.JSONObject
import reporting.ErrorReporter
import retrofit2.Response

suspend fun GmailLoginHandler(
    lifecycleOwner: AuthViewModel,
    tokenStore: AccountViewModel,
    gmailToken: String,
    gmailEmail: String,
    gmailName: String
) {
    try {
        // The cast checks only that the result is a Response, since the JsonObject argument is
        // erased; a ClassCastException lands in the catch below.
        val result = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (GmailLoginCoroutine(lifecycleOwner, gmailToken, null).invokeSuspend(Unit) as Response<JsonObject>)
        }
        val response = result.raw()
        // Codes 200 through 299 count as success, yet such replies can still report a business
        // error in data.err_code.
        if (response.isSuccessful) {
            val body = result.body()
            // Null when there is no body, data or err_code; a data value that is not an object
            // makes asJsonObject throw into the catch.
            val errCode = body?.get("data")?.asJsonObject?.get("err_code")?.asString

            // Both unregistered cases end the loading, hand the Google details and the phone
            // number onward and return early; only this case carries a prompt message.
            if (errCode == "ERR_EMAIL_NOT_REGISTERED") {
                lifecycleOwner.loading.value = false
                val dataBundle = Bundle().apply {
                    putString("gmailToken", gmailToken)
                    putString("gmailEmail", gmailEmail)
                    putString("gmailName", gmailName)
                    putString("phoneNumber", lifecycleOwner.signInResult.value ?: "")
                    putString("message", "Email belum terdaftar. Yuk daftar sekarang juga!")
                }
                lifecycleOwner.messageLive.value = dataBundle
                return
            }

            if (errCode == "ERR_NOT_REGISTERED") {
                lifecycleOwner.loading.value = false
                val dataBundle = Bundle().apply {
                    putString("gmailToken", gmailToken)
                    putString("gmailEmail", gmailEmail)
                    putString("gmailName", gmailName)
                    putString("phoneNumber", lifecycleOwner.signInResult.value ?: "")
                    putString("message", "")
                }
                lifecycleOwner.messageLive.value = dataBundle
                return
            }

            // Loading is cleared here, on the unregistered paths, on the non-2xx path and in the
            // catch.
            lifecycleOwner.loading.value = false
            // A missing access_token or session_id is stored and saved as an empty string, while
            // customer is kept as raw JSON text or null.
            val token = body?.getAsJsonObject("data")
                ?.get("access_token")
                ?.asString ?: ""
            tokenStore.token = token
            val session = body?.getAsJsonObject("data")
                ?.get("session_id")
                ?.asString ?: ""
            tokenStore.sessionToken = session
            val user = body?.getAsJsonObject("data")
                ?.get("customer")
                ?.toString()
            tokenStore.userInfoString = user
            tokenStore.saveSession()
            lifecycleOwner.stateLive.value = Unit
        } else {
            lifecycleOwner.loading.value = false
            // Gson returns null for a null error body, so a missing body or message falls back to
            // Unknown error.
            val message = Gson().fromJson(
                result.errorBody()?.string(),
                ErrorResponse::class.java
            )?.message ?: ("Unknown error")
            lifecycleOwner.dataLive.value = message
        }
    } catch (e: Exception) {
        // Network, cast and JSON failures all end here, showing the exception message, which can
        // be null.
        lifecycleOwner.loading.value = false
        lifecycleOwner.dataLive.value = e.message

        // put this error report
        val errorMessage: JSONObject = ErrorReporter.toJson(
            e, "POST:/auth/login-gmail"
        )
        tokenStore.reportError(errorMessage)
    }
}

/** Runs [GmailLoginHandler] in the sign-in view model's scope. */
fun launchGmailLogin(viewModel: AuthViewModel, tokenStore: AccountViewModel, gmailToken: String, gmailEmail: String?, gmailName: String) {
    // A null email becomes an empty string, and the job is cancelled along with the view model's
    // scope.
    viewModel.viewModelScope.launch { GmailLoginHandler(viewModel, tokenStore, gmailToken, gmailEmail ?: "", gmailName) }
}
