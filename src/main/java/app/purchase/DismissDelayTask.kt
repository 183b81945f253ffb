/*
 * Waits 500 ms, then dismisses the loading sheet's dialog if a sheet exists and its dialog is
 * showing.
 */
package app.purchase

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import kotlinx.coroutines.delay

internal suspend fun PurchaseOmniFragment.DismissDelayTask() {
    delay(500)
    loadingSheet?.let {
        if (it.sheetDialog.isShowing) {
            it.sheetDialog.dismiss()
        }
    }
}
