package ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment

/** Pulling the information list (kind 4) loads its first page again. */
class RefreshHandler(
    private val layout: SwipeRefreshLayout,
    private val kind: Int,
    private val fragment: InformationFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.getViewModel().loadInformation(fragment.accountViewModel, 1)
        layout.isRefreshing = false
    }
}
