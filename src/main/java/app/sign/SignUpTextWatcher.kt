/*
 * Copies each edit of a sign-up field into the matching form value.
 */
package app.sign

import android.text.Editable
import android.text.TextWatcher
import id.lanmerio.whitelabel.view.sign.SignUpFragment

/** Keeps a sign-up field in the form: 0 the name, 1 the phone, 2 the email, 3 the referral code. */
class SignUpTextWatcher(private val fragment: SignUpFragment, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val form = fragment.getSignUpViewModel()
        // Text is trimmed, so "  abc " is stored as "abc"; null text is stored as an empty string.
        val text = s?.toString()?.trim().orEmpty()
        // Any index other than 0, 1 or 2 writes the referral code.
        when (index) {
            0 -> form.username.value = text
            1 -> form.phoneNumber.value = text
            2 -> form.email.value = text
            else -> form.referredBy.value = text
        }
    }
}
