package app.webview

import androidx.activity.OnBackPressedCallback
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment

/**
 * Back on the web home (kind 0) goes back in the page first, then leaves the app; back on the
 * voucher list (kind 1) returns the entered vouchers.
 */
class BackPressedCallback(private val kind: Int, private val fragment: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 1) {
            (fragment as ManageVoucherFragment).returnVouchers()
            return
        }
        val home = fragment as WebViewHomeFragment
        val webView = home.webViewHome
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            isEnabled = false
            home.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
