package menu

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.whitelabel.modelnetwork.Info
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment

/**
 * The information list as it loads (kind 1): the placeholder stops, the empty card shows when
 * there is nothing, and the list shows the items.
 */
class InfoBindingTask(
    private val shimmer: ShimmerFrameLayout?,
    private val emptyCard: View,
    private val fragment: InformationFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: Any?): Any? {
        val list = (items as List<Info>?).orEmpty()
        shimmer?.stopShimmer()
        shimmer?.visibility = View.GONE
        emptyCard.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        fragment.infoAdapter?.setInformation(list)
        return Unit
    }
}
