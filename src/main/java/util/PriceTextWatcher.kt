/*
 * Rewrites the amount field as a dot-grouped figure after each edit. It shows the message while
 * the field holds no digits other than zeros.
 */
package util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/** An amount field that keeps its text as a rupiah figure, "10.000" for 10000, as it is typed. */
class PriceTextWatcher(private val context: Context, private val field: EditText, private val message: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Leading zeros are dropped, so "007" becomes "7" and "000" counts as empty.
        val digits = s?.toString().orEmpty().toPlainNumber().trimStart('0')
        val formatted = if (digits.isEmpty()) "" else digits.toLong().formatRupiah(false)
        message.visibility = if (digits.isEmpty()) TextView.VISIBLE else TextView.GONE
        if (formatted != s?.toString()) {
            // The watcher is taken off while the text is set, so its own change does not run it
            // again.
            field.removeTextChangedListener(this)
            field.setText(formatted)
            // The cursor goes to the end, since the added dots shift its place.
            field.setSelection(formatted.length)
            field.addTextChangedListener(this)
        }
    }
}
