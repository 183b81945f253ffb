package observers

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment

/**
 * The transfer history while it loads (kind 7): the placeholder shows during a load, and once it
 * ends the empty state shows when no transfer came.
 */
class HistoryListUpdater(
    private val emptyState: View,
    private val shimmer: ShimmerFrameLayout?,
    private val fragment: TransferHistoryFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(loading: Any?): Any? {
        val busy = loading == true
        shimmer?.visibility = if (busy) View.VISIBLE else View.GONE
        if (busy) shimmer?.startShimmer() else shimmer?.stopShimmer()
        val empty = (fragment.historyAdapter?.itemCount ?: 0) == 0
        emptyState.visibility = if (!busy && empty) View.VISIBLE else View.GONE
        return Unit
    }
}
