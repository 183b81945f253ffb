package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * The first PIN box: a typed digit moves on to the second box, and a pasted PIN is spread over the
 * six boxes.
 */
class PinWatcher(private vararg val boxes: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.length > 1) {
            boxes[0].setText(text.substring(0, 1))
            text.drop(1).take(boxes.size - 1).forEachIndexed { index, digit -> boxes[index + 1].setText(digit.toString()) }
            boxes[minOf(text.length, boxes.size) - 1].requestFocus()
        } else if (text.isNotEmpty()) {
            boxes[1].requestFocus()
        }
    }
}
