package app.common

import android.text.Editable
import android.text.TextWatcher

/** Hands a field's text, after each change, to [onChanged]. */
class LambdaTextWatcher(private val onChanged: (Any?) -> Any?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        onChanged(s?.toString())
    }
}
