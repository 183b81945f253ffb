package ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment

/** Kind 7: pulling the home down loads its banners, products and account again. */
class HomeRefreshListener(private val kind: Int, private val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 7) {
            fragment.getViewModel().loadHomeData(fragment.accountViewModel)
            fragment.accountViewModel.fetchAccount(false)
        }
        fragment.swipeRefresh?.isRefreshing = false
    }
}
