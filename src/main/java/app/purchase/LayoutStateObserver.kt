package app.purchase

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/** The prepaid page while it loads: the placeholder shimmers and the other panel stays hidden. */
class LayoutStateObserver(
    private val container: View,
    private val shimmer: ShimmerFrameLayout?,
    private val alternative: View?,
    private val fragment: PurchasePrabayarFragment,
) : (Any?) -> Any? {
    override fun invoke(loading: Any?): Any? {
        val busy = loading == true
        shimmer?.visibility = if (busy) View.VISIBLE else View.GONE
        if (busy) alternative?.visibility = View.GONE
        return Unit
    }
}
