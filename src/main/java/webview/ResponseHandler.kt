package webview

import app.webview.WebViewAssetCacheJob
import app.webview.WebViewCacheContext
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The web home's page from [url]: a good reply is kept as the cached page, with the css and js it
 * links (WebViewAssetCacheJob), which the fragment then shows; a failed one leaves the last cached
 * page to show.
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
            // The page's css and js links are cached before it shows, for its requests of them.
            val links = Regex("(?:href|src)=\"([^\"]+)\"").findAll(html).map { it.groupValues[1] }.toList()
            val cacheDir = viewModel.context.cacheDir
            runBlocking {
                WebViewAssetCacheJob(links, ConcurrentLinkedQueue(), File(cacheDir, "webview/css"), File(cacheDir, "webview/js"),
                    viewModel, url, token.orEmpty()).run()
            }
        }
        viewModel.webViewState.postValue(url)
    }
}
