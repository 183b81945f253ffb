package A

import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment

/** Kind 3: pulling the history down loads its lists again from their first page. */
class RefreshListener(private val fragmentManager: FragmentManager, private val kind: Int, private val fragment: HistoryFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 3) fragment.resetHistoryTabs()
        fragment.refresher?.isRefreshing = false
    }
}
