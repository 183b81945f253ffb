/*
 * Sends each button click on the sign-in screen to the matching flow on the auth view model, or to
 * sign-up navigation.
 */
package app.sign

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.alarm.GoogleSignInHandler
import app.alarm.LoginHandler
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignInFragment
import kotlinx.coroutines.launch

/**
 * The sign-in screen's buttons. Variant 0: sign in with the typed phone number. Variant 1: sign
 * in with a Google account. Variant 2: go to sign-up.
 */
class SignInClickListener(private val fragment: SignInFragment, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val auth = fragment.getConfigViewModel()
        when (variant) {
            0 -> {
                // An empty string is used when no number was entered. Loading is switched on
                // before the handler is launched, so the screen shows it before the request
                // starts.
                val phone = auth.signInResult.value.orEmpty()
                auth.loading.value = true
                fragment.lifecycleScope.launch { LoginHandler(auth, fragment.viewModel(), phone) }
            }
            1 -> {
                // When either the arguments or the credential client is not set yet, the click
                // does nothing.
                val manager = fragment.fragmentArgs ?: return
                val request = fragment.credentialClient ?: return
                fragment.lifecycleScope.launch {
                    GoogleSignInHandler(manager, fragment.requireActivity(), request, auth, fragment.viewModel())
                }
            }
            else -> NavHostFragment.findNavController(fragment).navigate(R.id.signUpVerifyMethodFragment)
        }
    }
}
