/*
 * Passes the account view model and null to the transfer view model's fetchPrabayar.
 */
package app.account

import id.lanmerio.whitelabel.MainActivity

suspend fun ObserveStateCoroutine(activity: MainActivity) {
    activity.transferViewModel.value.fetchPrabayar(activity.accountViewModel, null)
}
