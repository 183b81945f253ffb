package watchers

import android.text.Editable
import android.text.TextWatcher
import id.lanmerio.whitelabel.component.CpNominalSelector
import util.formatRupiah
import util.toPlainNumber

/**
 * The amount selector's field (kind 3): keeps its text as a rupiah figure and tells the selector's
 * listener the plain amount, or null when the field is emptied.
 */
class NominalTextWatcher(private val kind: Int, private val selector: CpNominalSelector) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.toString().toPlainNumber().trimStart('0')
        val formatted = if (digits.isEmpty()) "" else digits.toLong().formatRupiah(false)
        if (formatted != s.toString()) {
            editing = true
            s.replace(0, s.length, formatted)
            editing = false
        }
        selector.onNominalChanged?.invoke(digits.ifEmpty { null })
    }
}
