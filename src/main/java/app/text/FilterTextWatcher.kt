package app.text

import adapters.ItemAdapter
import app.sheet.OperatorSheetFragment
import id.lanmerio.whitelabel.modelnetwork.Operator

/** The operator sheet's search (kind 4): shows the operators whose name holds the typed text. */
class FilterTextWatcher(private val kind: Int, private val sheet: OperatorSheetFragment) : QueryWatcher() {
    override fun onQuery(query: String) {
        val matches = sheet.items.filter { (it as? Operator)?.product_name.orEmpty().contains(query, ignoreCase = true) }
        (sheet.adapter as? ItemAdapter)?.setItems(matches)
    }
}
