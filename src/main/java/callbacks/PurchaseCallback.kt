package callbacks

import android.view.View
import id.lanmerio.whitelabel.R

/** Kind 2: the page's loading row in [view] is shown while a load runs. */
class PurchaseCallback(private val view: View, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 2) {
            view.findViewById<View>(R.id.layout_loading)?.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
