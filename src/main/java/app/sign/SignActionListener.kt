/*
 * Handles the PIN page's two links, chosen by kind. Kind 0 leaves the page at once. Any other kind
 * requests a reset code on the IO dispatcher and turns the reply into a message that is null only
 * on success. On success it stores the phone and the reset flag in the session's client before it
 * opens the code page. On failure it shows the message on the loading sheet.
 */
package app.sign

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.api.AuthApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.model.UserClient
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.sign.SignPinFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The PIN page's links: kind 0 goes back to the sign-in page, kind 1 (forgot the PIN) sends a reset
 * code to the number (api/v2/auth/reset) and opens the code page, which confirms the code (the
 * client's resetState) before it asks for the new PIN.
 */
class SignActionListener(private val fragment: SignPinFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navigation = NavHostFragment.findNavController(fragment)
        if (kind == 0) {
            // The shared mode is set to "sign" before popping, so it no longer holds the mode this
            // page was opened with.
            fragment.getViewModel().mode = "sign"
            navigation.popBackStack()
            return
        }
        // Both values are read before the coroutine starts; a missing "phoneNumber" argument makes
        // phone null, and the request then carries a JSON null number.
        val session = fragment.sessionViewModel
        val phone = fragment.arguments?.getString("phoneNumber")
        fragment.lifecycleScope.launch {
            val message = try {
                // The blocking execute runs on the IO dispatcher, and its result comes back to the
                // launching context.
                val response = withContext(Dispatchers.IO) {
                    session.service(AuthApi::class.java).resetAuth(JsonObject().apply { addProperty("phone_number", phone) }).execute()
                }
                // An error reply with no body or no message gives an empty string, so it is still
                // treated as a failure.
                if (response.isSuccessful) null
                else Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)?.message ?: ""
            } catch (e: Exception) {
                e.message ?: "Error"
            }
            if (message == null) {
                // The saved client is reused when there is one, so other user fields stay; only
                // the phone is overwritten.
                val client = session.applicationClient.value as ApplicationClient? ?: ApplicationClient()
                client.userInfo = (client.userInfo ?: UserClient()).also { it.phoneNumber = phone }
                // With this flag set, resendVerificationCode asks for a new code through the reset
                // request instead of the sign-in check.
                client.resetState = true
                session.saveClient(client)
                // The same arguments are passed on, so the code page also receives "phoneNumber".
                navigation.navigate(R.id.signVerifyMethodFragment, fragment.arguments)
            } else {
                fragment.loadingDialog?.let {
                    // The alert is drawn on the loading sheet, so the sheet is shown first when it
                    // is not attached.
                    if (!it.isAdded) it.show(fragment.parentFragmentManager, "sheet_loading")
                    AlertDialogFragment.showAlert(it, "Gagal", message, "error")
                }
            }
        }
    }
}
