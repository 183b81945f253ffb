package E5

import app.webview.WebViewCacheContext
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import okhttp3.Response
import java.io.File

/**
 * The web home's page from [url]: a good reply is kept as the cached page, which the fragment then
 * shows; a failed one leaves the last cached page to show.
 */
class ResponseHandler(
    private val viewModel: WebViewCacheContext,
    private val url: String,
    private val token: String?,
    private val fragment: WebViewHomeFragment,
) : (Response?) -> Unit {
    override fun invoke(response: Response?) {
        if (response != null && response.isSuccessful) {
            val html = response.body?.string().orEmpty()
            File(viewModel.context.cacheDir, "sp_webview_cache_modified.html").writeText(html)
        }
        viewModel.webViewState.postValue(url)
    }
}
