package app.sign

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignUpFragment

/**
 * The sign-up form's reactions: kind 0 the registration running (the loading sheet shows, and
 * closes when it ends), kind 1 its outcome ("createPin" opens the PIN to make), kind 2 whether the
 * form may be sent.
 */
class SignUpLambda(private val fragment: SignUpFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment.loadingDialog ?: return
                if (value == true && !sheet.isAdded) {
                    sheet.prepare()
                    sheet.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")
                } else if (value != true && sheet.isAdded) {
                    sheet.dismiss()
                }
            }
            1 -> {
                val event = value as Pair<*, *>? ?: return
                if (event.first == "createPin") {
                    fragment.getSignUpViewModel().loading.value = false
                    (fragment.viewModel.value as ResultOwner).result = "confirm"
                    val args = Bundle()
                    args.putString("from", "signUp")
                    args.putString("accessToken", fragment.accessToken)
                    NavHostFragment.findNavController(fragment).navigate(R.id.signPinFragment, args)
                }
            }
            else -> fragment.signUpButton?.isEnabled = value == true
        }
    }
}
