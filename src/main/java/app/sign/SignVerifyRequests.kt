package app.sign

import app.account.AccountViewModel
import app.api.AuthApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private fun SignVerifyMethodFragment.authApi(): AuthApi = accountViewModel().service(AuthApi::class.java)

/** Sets the new [pin] of [phone] after its reset code [otp] was confirmed. */
fun ResetOtpCoroutine(fragment: SignVerifyMethodFragment, phone: String, otp: String, pin: String): Response<JsonObject> {
    val body = JsonObject()
    body.addProperty("phone_number", phone)
    body.addProperty("code", otp)
    body.addProperty("pin", pin)
    return fragment.authApi().resetPin(body).execute()
}

/** Checks the reset [code] sent to [phone]. */
fun ResetConfirmCoroutine(fragment: SignVerifyMethodFragment, phone: String, code: String): Response<JsonObject> {
    val body = JsonObject()
    body.addProperty("phone_number", phone)
    body.addProperty("code", code)
    return fragment.authApi().verifyReset(body).execute()
}

/** Signs [phone] in with its [pin] and the [code] sent to it. */
fun SignVerifyAccountCoroutine(fragment: SignVerifyMethodFragment, phone: String, pin: String, code: String): Response<JsonObject> {
    val body = JsonObject()
    body.addProperty("phone_number", phone)
    body.addProperty("pin", pin)
    body.addProperty("code", code)
    return fragment.authApi().verifyLogin(body).execute()
}

/**
 * Asks for a new code for the session's phone: a reset's through api/v2/auth/reset, a sign-in's
 * through the sign-in check with no code. Gives the reply's error message, or null.
 */
suspend fun resendVerificationCode(fragment: SignVerifyMethodFragment, viewModel: AccountViewModel): String? {
    val client = viewModel.applicationClient.value as ApplicationClient?
    val body = JsonObject()
    body.addProperty("phone_number", client?.userInfo?.phoneNumber)
    return try {
        val response = withContext(Dispatchers.IO) {
            if (client?.resetState == true) {
                fragment.authApi().resetAuth(body).execute()
            } else {
                body.addProperty("pin", client?.userInfo?.pin)
                body.addProperty("code", "")
                fragment.authApi().verifyLogin(body).execute()
            }
        }
        if (response.isSuccessful) null
        else Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)?.message ?: "Gagal"
    } catch (e: Exception) {
        e.message
    }
}
