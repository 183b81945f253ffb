/*
 * Waits one second, then clears the refreshing state of the fragment's swipe-refresh view.
 */
package app.webview

import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment
import kotlinx.coroutines.delay

class SwipeRefreshStopper(private val fragment: WebViewFeaturesFragment) {
    suspend fun run() {
        delay(1000)
        fragment.swipeRefreshWebviewFeatures.isRefreshing = false
    }
}
