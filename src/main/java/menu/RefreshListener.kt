package menu

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import id.lanmerio.whitelabel.view.mainmenu.DownlineFragment
import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment

/**
 * Pulling a tabbed page down loads it again from the first page: kind 1 the account tab's customer
 * record (its menu is built again when it comes), kind 2 the downline's lists, kind 3 the history's.
 */
class RefreshListener(private val owner: Any, private val kind: Int, private val fragment: Any) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            1 -> {
                (owner as AccountFragment).getMainViewModel().refresh()
                (fragment as SwipeRefreshLayout).isRefreshing = false
            }
            2 -> {
                val downline = fragment as DownlineFragment
                val lists = downline.tabViewModel
                val session = downline.accountViewModel()
                lists.downlineList.value = null
                lists.komisiList.value = null
                lists.withdrawalList.value = null
                lists.loadDownline(session, 1)
                lists.loadKomisi(session, 1)
                lists.loadWithdrawal(session, 1)
                downline.refresher?.isRefreshing = false
            }
            else -> {
                val history = fragment as HistoryFragment
                history.resetHistoryTabs()
                history.refresher?.isRefreshing = false
            }
        }
    }
}
