package app.sign

import android.widget.CompoundButton
import id.lanmerio.whitelabel.view.sign.SignUpFragment

/** Keeps the form's agreements: 0 the terms and conditions, 1 the privacy policy. */
class SignUpCheckedListener(private val fragment: SignUpFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val form = fragment.getSignUpViewModel()
        if (index == 0) form.agreedTerms.value = isChecked else form.agreedPrivacy.value = isChecked
    }
}
