package app.account.tasks

import android.view.View
import app.ui.handlers.BooleanRef
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/**
 * The prepaid page's panels: kind 9 shows the operator selector once products come (unless the
 * keyboard is up); kind 4 shows the other purchase panel when no operator is offered.
 */
class ViewTaskListener(
    private val first: View?,
    private val second: Any?,
    private val fragment: PurchasePrabayarFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val items = (value as List<*>?).orEmpty()
        if (kind == 9) {
            val keyboardUp = (second as BooleanRef?)?.element == true
            first?.visibility = if (items.isNotEmpty() && !keyboardUp) View.VISIBLE else View.GONE
        } else {
            first?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            (second as View?)?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
        return Unit
    }
}
