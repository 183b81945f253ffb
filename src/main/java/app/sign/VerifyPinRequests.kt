package app.sign

import app.api.AuthApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import androidx.navigation.fragment.NavHostFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.model.UserClient
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignPinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs in with the PIN (api/v2/auth/login), going on to the code page when the reply asks for the
 * code sent to the number, when the page asks for the account's PIN, or sets a new
 * one (api/v2/auth/pin), after registering a sign-up without a referrer (api/v3/auth/register);
 * either reply opens the session, and a refusal shows its message.
 */
suspend fun verifyPinCoroutine(fragment: SignPinFragment, client: ApplicationClient?, pin: String, phone: String?) {
    val sheet = fragment.loadingDialog
    try {
        val session = fragment.sessionViewModel
        val body = JsonObject().apply {
            addProperty("phone_number", phone ?: fragment.arguments?.getString("phoneNumber"))
            addProperty("pin", pin)
        }
        val signIn = fragment.getViewModel().mode == "confirm" || fragment.getViewModel().mode == "reset-confirm"
        val args = fragment.arguments
        if (!signIn && args?.getString("from") == "signUp" && client?.userInfo?.referred_by.isNullOrEmpty()) {
            // A sign-up without a referrer makes the account here, with the verified number's
            // registration token, before its PIN is set.
            val user = client?.userInfo
            val registration = withContext(Dispatchers.IO) {
                session.service(AuthApi::class.java, "Bearer " + args?.getString("accessToken").orEmpty()).register(JsonObject().apply {
                    addProperty("full_name", user?.username)
                    addProperty("phone_number", user?.phoneNumber ?: phone)
                    addProperty("email", user?.email)
                }).execute()
            }
            if (!registration.isSuccessful) {
                val message = Gson().fromJson(registration.errorBody()?.string(), ErrorResponse::class.java)?.message.orEmpty()
                sheet?.let { AlertDialogFragment.showAlert(it, "Gagal", message, "error") }
                return
            }
        }
        val response = withContext(Dispatchers.IO) {
            val api = session.service(AuthApi::class.java)
            (if (signIn) api.login(body) else api.setAuthPin(body)).execute()
        }
        val data = response.body()?.getAsJsonObject("data")
        if (response.isSuccessful && signIn && data != null && !data.has("access_token")) {
            // The sign-in goes on with the code sent to the number (api/v2/auth/login-verify),
            // which the code page sends with the number and this PIN.
            val signing = client ?: ApplicationClient()
            signing.userInfo = (signing.userInfo ?: UserClient()).also {
                it.phoneNumber = phone ?: fragment.arguments?.getString("phoneNumber")
                it.pin = pin
            }
            signing.resetState = false
            session.saveClient(signing)
            sheet?.dismiss()
            NavHostFragment.findNavController(fragment).navigate(R.id.signVerifyMethodFragment, fragment.arguments)
        } else if (response.isSuccessful && data != null) {
            session.accessToken = data.get("access_token")?.asString.orEmpty()
            session.sessionId = data.get("session_id")?.asString.orEmpty()
            session.customer = data.get("customer")?.toString()
            fragment.getViewModel().mode = null
            fragment.getViewModel().result = null
            sheet?.dismiss()
            session.saveSession()
            SignPinFragment.registerPushToken(fragment)
        } else {
            val message = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)?.message
                ?: response.body()?.get("message")?.asString.orEmpty()
            sheet?.let { AlertDialogFragment.showAlert(it, "Gagal", message, "error") }
        }
    } catch (e: Exception) {
        sheet?.let { AlertDialogFragment.showAlert(it, "Gagal", e.message ?: "Error", "error") }
    }
}
