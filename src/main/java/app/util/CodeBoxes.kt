package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Six one-digit boxes of a code: a typed digit moves on to the next box, and once all hold a digit
 * the whole code goes to [onComplete].
 */
fun watchCodeBoxes(boxes: List<EditText>, onComplete: (String) -> Unit) {
    boxes.forEachIndexed { index, box ->
        box.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) return
                if (index < boxes.size - 1) boxes[index + 1].requestFocus()
                else if (boxes.all { it.text.isNotEmpty() }) onComplete(boxes.joinToString("") { it.text.toString() })
            }
        })
    }
}
