package app.account.tasks

import android.view.View
import app.ui.handlers.BooleanRef
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/**
 * The prepaid page's panels: kind 9 shows the operator selector once products come (unless the
 * keyboard is up); kind 4, when a load ends, keeps the category's operators and their prefixes,
 * and shows the other purchase panel when no operator is offered.
 */
class ViewTaskListener(
    private val first: View?,
    private val second: Any?,
    private val fragment: PurchasePrabayarFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 9) {
            val items = (value as List<*>?).orEmpty()
            val keyboardUp = (second as BooleanRef?)?.element == true
            first?.visibility = if (items.isNotEmpty() && !keyboardUp) View.VISIBLE else View.GONE
        } else if (value == false) {
            // The number watcher matches what is typed against the operators' prefixes, between
            // the shortest and the longest prefix's length.
            val operators = fragment.getViewModel().operatorList.value.orEmpty()
            fragment.categoryData = operators
            operators.forEach { fragment.pendingRequests[it.product_name] = it.prefix.orEmpty() }
            val lengths = operators.flatMap { it.prefix.orEmpty().split(",") }.filter { it.isNotEmpty() }.map { it.length }
            fragment.selectedPosition = lengths.minOrNull() ?: 0
            fragment.pageSize = lengths.maxOrNull() ?: 0
            first?.visibility = if (operators.isEmpty()) View.VISIBLE else View.GONE
            (second as View?)?.visibility = if (operators.isEmpty()) View.GONE else View.VISIBLE
        }
        return Unit
    }
}
