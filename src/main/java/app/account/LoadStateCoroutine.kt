/*
 * Passes the account view model and null to the transfer view model's fetchPascabayar.
 */
package app.account

import id.lanmerio.whitelabel.MainActivity

suspend fun LoadStateCoroutine(activity: MainActivity) {
    activity.transferViewModel.value.fetchPascabayar(activity.accountViewModel, null)
}
