package menu

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment
import util.formatRupiah

/**
 * Kind 1: the home's header while the account loads: the placeholder shimmers until the account
 * comes, then the header greets it with its balance.
 */
class ShimmerStateHandler(private val shimmer: ShimmerFrameLayout, private val kind: Int, private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 1) return
        val account = value as Account?
        if (account == null) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
            return
        }
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
        fragment.headerText?.text = "Halo, " + (account.name ?: "") + " · " + account.saldo.formatRupiah(true)
    }
}
