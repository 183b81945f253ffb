package app.text

import adapters.ItemAdapter
import android.text.Editable
import android.text.TextWatcher
import app.sheet.OperatorSheetFragment
import id.lanmerio.whitelabel.modelnetwork.Operator

/** The operator sheet's search (kind 4): shows the operators whose name holds the typed text. */
class FilterTextWatcher(private val kind: Int, private val sheet: OperatorSheetFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        val matches = sheet.items.filter { (it as? Operator)?.product_name.orEmpty().contains(query, ignoreCase = true) }
        (sheet.adapter as? ItemAdapter)?.setItems(matches)
    }
}
