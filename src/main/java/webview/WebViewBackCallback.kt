package webview

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back on a web page goes back in its history first. At its first page, a page of the home graph
 * (kind 0) goes up to the screen before it; another (kind 1) lets the activity handle back.
 */
class WebViewBackCallback(
    private val webView: WebView,
    private val fragment: Fragment,
    private val kind: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).navigateUp()
            return
        }
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
