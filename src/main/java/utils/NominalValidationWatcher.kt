package utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

/** Hides the amount field's "required" message once something is entered, and shows it when emptied. */
class NominalValidationWatcher(private val context: Context, private val field: EditText, private val message: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        message.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
