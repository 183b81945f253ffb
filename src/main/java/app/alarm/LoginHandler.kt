/*
 * Requests a phone-number login on the IO dispatcher and reports the result on AuthViewModel. An
 * ERR_NOT_REGISTERED reply sends an empty Bundle to messageLive. Any other 2xx reply clears
 * loading and sends a Pair tagged signPin to errorLive. Failures put a message on dataLive.
 */
package app.alarm

import android.os.Bundle
import app.account.AccountViewModel
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import org.json.JSONObject
import reporting.ErrorReporter
import retrofit2.Response

suspend fun LoginHandler(
    lifecycleOwner: AuthViewModel,
    tokenStore: AccountViewModel,
    phoneNumber:String
){
    try {
        val result = withContext(Dispatchers.IO) { @Suppress("UNCHECKED_CAST")
            (PhoneLoginCoroutine(lifecycleOwner, phoneNumber, null).invokeSuspend(Unit) as Response<JsonObject>) }
        if (result.raw().isSuccessful) {
            val body = result.body()
            // Null when body, data or err_code is absent; a data value that is not an object
            // throws into the catch.
            val errCode = body?.get("data")?.asJsonObject?.get("err_code")?.asString

            if (errCode == "ERR_NOT_REGISTERED") {
                val dataBundle = Bundle().apply {
                }
                lifecycleOwner.messageLive.value = dataBundle
                return
            }

            lifecycleOwner.loading.value = false
            // The second member is null, so only the signPin tag is carried to errorLive.
            val token = Pair("signPin", null)
            lifecycleOwner.errorLive.value = token
        } else {
            // Gson gives null for a missing error body, so the Unknown error fallback applies.
            val message = Gson().fromJson(
                result.errorBody()?.string(),
                ErrorResponse::class.java
            )?.message ?: ("Unknown error")
            lifecycleOwner.dataLive.value = message
        }
    } catch (e: Exception) {
        lifecycleOwner.loading.value = false
        lifecycleOwner.dataLive.value = e.message

        // put this error report
        val errorMessage: JSONObject = ErrorReporter.toJson(
            e, "POST:/auth/login"
        )
        tokenStore.reportError(errorMessage)
    }
}
