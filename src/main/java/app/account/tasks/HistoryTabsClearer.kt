/*
 * For the history tab given by tabIndex, passes an empty list to that tab's add method and then
 * starts its fetch with the account ViewModel and null. Index 0 is prabayar, 1 is pascabayar and 2
 * is deposits; any other index does nothing.
 */
package app.account.tasks

import id.lanmerio.whitelabel.view.mainmenu.HistoryFragment

class HistoryTabsClearer(private val historyFragment: HistoryFragment) {
    suspend fun clear() {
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
