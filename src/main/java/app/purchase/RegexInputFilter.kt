/*
 * An input filter that judges each edit by the whole text it would produce.
 */
package app.purchase

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/** Lets into [field] only what keeps its text matching [regex]. */
class RegexInputFilter(regex: String, private val field: EditText) : InputFilter {
    private val pattern = Regex(regex)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // For example, dest "12" with "a" inserted at 2 gives "12a". A mismatch returns "", which
        // drops the edit. null keeps it, and an empty result always passes so the field can be
        // cleared.
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (result.isEmpty() || pattern.matches(result)) null else ""
    }
}
