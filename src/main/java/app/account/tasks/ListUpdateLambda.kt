package app.account.tasks

import adapters.ItemAdapter
import android.view.View
import app.sheet.OperatorSheetFragment

/**
 * The operator sheet's list as it loads (kind 11): the loading animation goes, the search shows for
 * a long list, and the sheet lists the operators.
 */
class ListUpdateLambda(
    private val sheet: OperatorSheetFragment,
    private val search: View?,
    private val loading: View?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val items = (value as List<*>?).orEmpty()
        sheet.items = items
        loading?.visibility = View.GONE
        if (items.size > 20) search?.visibility = View.VISIBLE
        (sheet.adapter as? ItemAdapter)?.setItems(items)
        return Unit
    }
}
