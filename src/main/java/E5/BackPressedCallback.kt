package E5

import androidx.activity.OnBackPressedCallback
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment

/** Back on the web home (kind 0) goes back in the page first, then leaves the app. */
class BackPressedCallback(private val kind: Int, private val fragment: WebViewHomeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val webView = fragment.webViewHome
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
