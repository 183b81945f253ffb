package app.account.tasks

import android.widget.TextView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.sign.SignPinFragment

/**
 * The sixth PIN box (kind 5): a full PIN signs in when the page asks for the account's PIN
 * ("confirm" modes); a new PIN is asked twice, and the second entry must match the first.
 */
class PinConfirmLambda(
    private val fragment: SignPinFragment,
    private val title: TextView,
    private val subtitle: TextView,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        val boxes = listOf(fragment.pinDigit1, fragment.pinDigit2, fragment.pinDigit3, fragment.pinDigit4, fragment.pinDigit5, fragment.pinDigit6)
        if (text?.toString().isNullOrEmpty() || boxes.any { it.text.isNullOrEmpty() }) return Unit
        val pin = boxes.joinToString("") { it.text.toString() }
        val model = fragment.getViewModel()
        when {
            model.mode == "confirm" || model.mode == "reset-confirm" -> SignPinFragment.verifyPin(fragment, pin)
            // Sign-up marks the page "confirm": the new PIN is then asked for the first time.
            model.result == null || model.result == "confirm" -> {
                model.result = pin
                title.text = fragment.getString(R.string.account_protection)
                subtitle.text = fragment.getString(R.string.enter_seven_digit_length_pin)
                clear(boxes)
            }
            model.result == pin -> SignPinFragment.verifyPin(fragment, pin)
            else -> {
                model.result = null
                title.text = fragment.getString(R.string.new_pin)
                subtitle.text = fragment.getString(R.string.enter_new_pin_for_seven_digit)
                clear(boxes)
            }
        }
        return Unit
    }

    private fun clear(boxes: List<android.widget.EditText>) {
        boxes.forEach { it.text = null }
        boxes.first().requestFocus()
    }
}
