/*
 * Performs the same steps as HistoryTabsClearer.clear. The selected tab's list is given an empty
 * ArrayList, then refetched with the account ViewModel and a null second argument. Indexes 0, 1
 * and 2 select prabayar, pascabayar and deposits, and any other tabIndex leaves everything
 * unchanged.
 */
package app.account.tasks

import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment

class HistoryTabsResetter(private val historyFragment: HistoryFragment) {
    suspend fun reset() {
        when (historyFragment.viewModel.tabIndex) {
            0 -> {
                historyFragment.tabViewModel.addPrabayar(ArrayList())
                historyFragment.tabViewModel.fetchPrabayar(historyFragment.accountViewModel, null)
            }
            1 -> {
                historyFragment.tabViewModel.addPascabayar(ArrayList())
                historyFragment.tabViewModel.fetchPascabayar(historyFragment.accountViewModel, null)
            }
            2 -> {
                historyFragment.tabViewModel.addDeposits(ArrayList())
                historyFragment.tabViewModel.fetchDeposit(historyFragment.accountViewModel, null)
            }
        }
    }
}
