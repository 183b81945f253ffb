package app.sign

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignInFragment

/**
 * Reacts to the sign-in view model. Variant 0: loading, shown on the loading sheet. 1: an error
 * text. 2: a step to go to, ("signPin", null) for a registered number. 3: signed in with Google.
 * 4: an account to register, with what is known of it.
 */
class SignInStateHandler(private val fragment: SignInFragment, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val sheet = fragment.googleSignInClient ?: return
        when (variant) {
            0 -> if (value == true && !sheet.isAdded) {
                sheet.prepare()
                sheet.show(fragment.parentFragmentManager, "sheet_loading")
            }
            1 -> if (value != null) {
                if (!sheet.isAdded) sheet.show(fragment.parentFragmentManager, "sheet_loading")
                AlertDialogFragment.showAlert(sheet, "Gagal", value.toString(), "error")
            }
            2 -> if (value is Pair<*, *> && value.first == "signPin") {
                if (sheet.isAdded) sheet.dismiss()
                val phone = fragment.getConfigViewModel().signInResult.value
                // A registered number signs in with its PIN.
                ViewModelProvider(fragment.requireActivity())[ResultOwner::class.java].mode = "confirm"
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.signPinFragment, Bundle().apply { putString("phoneNumber", phone) })
            }
            3 -> if (sheet.isAdded) sheet.dismiss()
            else -> if (value is Bundle) {
                if (sheet.isAdded) sheet.dismiss()
                if (value.getString("phoneNumber").isNullOrEmpty()) {
                    value.putString("phoneNumber", fragment.getConfigViewModel().signInResult.value)
                }
                // Taken once, so that the sign-in page shown again on back stays.
                fragment.getConfigViewModel().messageLive.value = null
                NavHostFragment.findNavController(fragment).navigate(R.id.signUpVerifyMethodFragment, value)
            }
        }
    }
}
