package app.clicks

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import app.ref.VisibilityRef
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignPinFragment

/** The PIN page's eye (kind 2): shows or hides the six digits. */
class PinToggleListener(
    private val visible: VisibilityRef,
    private val fragment: SignPinFragment,
    private val icon: ImageView?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        visible.element = !visible.element
        val method = if (visible.element) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        listOf(fragment.pinDigit1, fragment.pinDigit2, fragment.pinDigit3, fragment.pinDigit4, fragment.pinDigit5, fragment.pinDigit6)
            .forEach { it?.transformationMethod = method }
        icon?.setImageResource(if (visible.element) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }
}
