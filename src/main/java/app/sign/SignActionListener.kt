package app.sign

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignPinFragment

/**
 * The PIN page's links: kind 0 goes back to the sign-in page, kind 1 (forgot the PIN) starts the
 * reset, whose code is sent on the code page.
 */
class SignActionListener(private val fragment: SignPinFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navigation = NavHostFragment.findNavController(fragment)
        if (kind == 0) {
            fragment.getViewModel().mode = "sign"
            navigation.popBackStack()
        } else {
            fragment.getViewModel().mode = "reset"
            navigation.navigate(R.id.signVerifyMethodFragment, fragment.arguments)
        }
    }
}
