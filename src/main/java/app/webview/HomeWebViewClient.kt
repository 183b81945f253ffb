/*
 * Routes links, page events and resource requests for three screens through one WebViewClient,
 * chosen by mode. In home mode, URLs carrying MOBILE_* markers open app screens or activities, and
 * other links open outside the app or in a separate web view screen. onPageStarted records the
 * page origin, and shouldInterceptRequest then uses it to decide which /css and /js requests get
 * the bearer token. onPageFinished writes account figures into the home page and passes its
 * MOBILE_FEATURE links back to the fragment. In purchase mode, a request to the callback URL stops
 * the page and starts the transaction check.
 */
package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import id.lanmerio.whitelabel.LinksActivity
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.view.deposit.DepositActivity
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewFeaturesFragment
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import utils.formatCurrency

// Mode 0 serves the features page and 1 the home page (target is their WebView);
// any other mode serves the purchase page (target is a Handler).
class HomeWebViewClient(
    private val target: Any,
    private val host: BaseFragment,
    private val mode: Int
) : WebViewClient() {

    /**
     * Builds a home-mode client: the web view is the target, the fragment is the host and mode is
     * 1.
     */
    constructor(fragment: WebViewHomeFragment, webView: WebView) : this(webView, fragment, 1)

    // Origin of the page currently shown on the home page
    @Volatile
    private var pageOrigin: Uri? = null

    private fun isSameOrigin(url: Uri, origin: Uri?): Boolean =
        origin != null && origin.host != null &&
            url.scheme.equals(origin.scheme, ignoreCase = true) &&
            url.host.equals(origin.host, ignoreCase = true) &&
            url.port == origin.port

    /**
     * Returns false only for URLs containing index.html, so the WebView loads those itself. Every
     * other path returns true, cancelling the load, even when no branch acts or an exception is
     * caught. The host must be a WebViewHomeFragment; that cast sits outside the try. Markers are
     * tested in order with contains, and the first match wins.
     */
    fun handleUrl(url: String, request: WebResourceRequest?): Boolean {
        val fragment = host as WebViewHomeFragment
        if (url.contains("index.html")) return false
        // Only the banner and product branches read the segments, taking the last one as an id.
        // For example, /home/MOBILE_PRABAYAR/12 gives "12"; a trailing slash gives "".
        val split = url.split("/").toTypedArray()
        // Any exception thrown while dispatching is caught below, shows the error toast and still
        // returns true.
        try {
            if (url.contains("MOBILE_CHAT")) {
                // The page extra is a string here, while the FAQ branch puts an Int resource id
                // under the same key.
                val intent = Intent(fragment.l(), LinksActivity::class.java)
                intent.putExtra("page", "app://contact")
                fragment.j()?.startActivity(intent)

            } else if (url.contains("MOBILE_DEPOSIT")) {
                val intent = Intent(fragment.l(), DepositActivity::class.java)
                intent.putExtra("page", R.id.ic_deposit)
                intent.putExtra("token", fragment.getSession().token)
                // The deposit screen receives the session token and is started through the
                // fragment's launcher, not startActivity.
                fragment.getDepositLauncher().f(intent)
            } else if (url.contains("MOBILE_PRAYER_TIME")){
                fragment.findNavController().navigate(R.id.prayer_time, null, null)
            } else if (url.contains("MOBILE_TRANSFER")) {
                fragment.openTransfer()
            } else if (url.contains("MOBILE_JF_RADIO")) {
                fragment.findNavController().navigate(R.id.jaty_radio, null, null)
            } else if (url.contains("MOBILE_BANNER")) {
                fragment.openBanner(split)
            } else if (url.contains("MOBILE_PRABAYAR")) {
                val id = split.last()

                // Products from all groups are flattened before the search, and ids are compared
                // as strings. For example, a product with id 12 matches the segment "12".
                val list = ArrayList<HomeProduct>()
                for (item in fragment.productGroups) list.addAll(item.getList())
                val selectedItem = list.firstOrNull { it.getId().toString() == id }

                if (selectedItem != null) {
                    // A null product id gives null here, and the == true test below treats that as
                    // not an injection product.
                    val isInject =  selectedItem.getProduct_id()?.contains("INJ")

                    if (isInject == true) {

                        // The first group is passed to openProduct, whichever group holds the
                        // selected item; first() throws on an empty list, which the outer catch
                        // turns into the toast.
                        val data = fragment.productGroups.first()

                        // The sheet is shown before its listener is set. openProduct runs later
                        // with the user's choice, and the method returns at once.
                        fragment.transferSheet?.show(fragment.k(), "sheet_tranfer")
                        fragment.transferSheet?.setOnSelectListener { selected ->
                            fragment.openProduct(data, selectedItem, selected)
                        }

                        return true
                    }

                    val data = fragment.productGroups.first()
                    fragment.openProduct(data, selectedItem, null)
                }
            } else if (url.contains("MOBILE_PASCABAYAR")) {
                val id = split.last()
                // Postpaid ids are looked up only in the group whose category equals "Pascabayar"
                // exactly, including case.
                val selectedGroup = fragment.productGroups.firstOrNull { it.getCategory() == "Pascabayar" }
                val selectedItem = selectedGroup?.getList()?.firstOrNull { it.getId().toString() == id }
                // With no matching item or group, nothing opens, and the method still returns
                // true.
                if (selectedItem != null) {
                    val selectedGroup = fragment.productGroups.firstOrNull { it.getCategory() == "Pascabayar" }
                    if (selectedGroup != null) {
                        fragment.openProduct(selectedGroup, selectedItem, null)
                    }
                }
            } else if (url.contains("MOBILE_HISTORY")) {
                fragment.findNavController().navigate(R.id.historyFlipFragment, null, null)
            } else if (url.contains("MOBILE_GET_COMMISSION")) {
                fragment.openCommission()
            } else if (url.contains("MOBILE_INFORMATION")) {
                fragment.findNavController().navigate(R.id.informationFragment, null, null)
            } else if (url.contains("MOBILE_ACCOUNT")) {
                fragment.findNavController().navigate(R.id.account_fragment, null, null)
            } else if (url.contains("MOBILE_REFRESH")) {
                // The web view is set up again and the data reloaded before the page reload, so
                // the new page is built from fresh values.
                fragment.setupWebView(fragment.webviewHome)
                fragment.loadData()
                fragment.webviewHome.reload()
            } else if (url.contains("MOBILE_FAQ")) {
                val intent = Intent(fragment.l(), LinksActivity::class.java)
                intent.putExtra("page", R.id.ic_faq)
                fragment.j()?.startActivity(intent)
            } else {
                // From the request overload the url parameter is only the path. The request's full
                // URL is preferred here so the scheme can be tested; the deprecated overload
                // passes the full URL with a null request.
                val url = request?.url?.toString() ?: url
                // Non-http(s) links are not loaded in the page. The web view steps back and the
                // link goes to an ACTION_VIEW intent. A failure, such as no app handling the link,
                // is only printed.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        (target as WebView).goBack()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        fragment.Q().startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                try {
                    val customMap =
                        fragment.featureLinks.firstOrNull { (it as Map<*, *>)["href"]?.let {it as String}?.contains(url.substringAfter("/")) == true }
                    val remoteConfigText = customMap?.get("text") as String?
                    fragment.findNavController().navigate(R.id.glassWebViewFragment,
                        bundleOf("url" to url, "title" to remoteConfigText), null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The link opens on its own page, so the home stays on the home page
                return true
            }
        } catch (e: Exception) {
            // The toast is the only sign of a dispatch failure; the load is still cancelled.
            Toast.makeText(
                fragment.R(),
                "Mohon maaf, produk saat ini sedang gangguan",
                Toast.LENGTH_SHORT
            ).show()
        }

        return true

    }

    /**
     * Mode 0 hides .elementor-hidden-desktop elements when showHeader is false.
     * shouldInterceptRequest sets that flag when a request has a noheader parameter. Mode 1 only
     * records where the page came from.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                if (!(host as WebViewFeaturesFragment).showHeader) {
                    (target as WebView).evaluateJavascript(
                        "(function() {\n    var style = document.createElement('style');\n    style.innerHTML = `\n        .elementor-hidden-desktop {\n            display: none !important;\n        }\n    `;\n    document.head.appendChild(style);\n})();",
                        null
                    )
                }
            }
            1 -> {
                // A null url clears the origin. isSameOrigin then fails, so no asset request gets
                // the token.
                pageOrigin = url?.let { Uri.parse(it) }
                super.onPageStarted(view, url, favicon)
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Older WebView versions call this overload with the full URL. A null URL becomes "", which
     * matches no marker and reaches the final branch of handleUrl with a null request.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        when (mode) {
            1 -> handleUrl(url ?: "", null)
            else -> super.shouldOverrideUrlLoading(view, url)
        }

    /**
     * Mode 0 lets http(s) links load in place by returning false, and hands every other scheme to
     * an external intent. Mode 1 delegates to handleUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (mode) {
            0 -> {
                // When request is null this yields the text "null", which fails the http check and
                // takes the external path.
                val url = request?.url.toString()
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        (target as WebView).goBack()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        (host as WebViewFeaturesFragment).Q().startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                return false
            }
            // Only the path is passed, so marker tests never see the host or the query; handleUrl
            // reads the full URL from the request when it needs the scheme.
            1 -> return handleUrl(request?.url?.path ?: "", request)
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                val fragment = host as WebViewFeaturesFragment
                // The page-loaded hook runs in the fragment's lifecycleScope, so it is not run
                // once that lifecycle is destroyed.
                fragment.lifecycleScope.launch { fragment.onPageLoaded() }
            }
            1 -> {
                super.onPageFinished(view, url)
                val fragment = host as WebViewHomeFragment
                // The pull-to-refresh spinner stops once the page finishes, whether it loaded or
                // not.
                fragment.run { swipeRefreshWebview.isRefreshing = false }

                // Only an APPROVED account shows verified, as elsewhere in the app.
                val verification = if(fragment.account?.account_verified_status != "APPROVED") "Belum Terverifikasi"
                else "Terverifikasi"

                val webView = target as WebView
                // Both branches inject the same values and return the same array of text and href
                // objects. Up to API 29 the script loops by index and walks parent nodes; newer
                // versions use forEach and closest.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // Amounts are truncated to whole numbers by toLong, and a missing account
                    // shows 0.
                    val commission = formatCurrency(fragment.account?.getKomisi()?.toLong() ?: 0L, true)
                    val balance = formatCurrency(fragment.account?.getBalance()?.toLong() ?: 0L, true)
                    // The empty key holds the overall count, and any missing key shows 0.
                    val totalTransactionTransaction = fragment.transactionCounts[""] ?: 0
                    val totalTransactionPrabayar = fragment.transactionCounts["prabayar"] ?: 0
                    val totalTransactionPascabayar = fragment.transactionCounts["pascabayar"] ?: 0
                    val totalTransactionBank = fragment.transactionCounts["send_money"] ?: 0
                    // Name and role are escaped because they are inserted inside single-quoted
                    // JavaScript strings. If either is null, escapeJs returns null and the
                    // template inserts the text "null".
                    val outlet = escapeJs(fragment.account?.name)
                    val role = escapeJs(fragment.account?.role)
                    val jsCode = """
                    (function() {
                        var dataMapping = [
                            { id: 'MOBILE_COMMISSION', value: '$commission' },
                            { id: 'MOBILE_BALANCE', value: '$balance' },
                            { id: 'MOBILE_TOTAL_TRANSACTION', value: '$totalTransactionTransaction' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_PRABAYAR', value: '$totalTransactionPrabayar' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_PASCABAYAR', value: '$totalTransactionPascabayar' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_TRANSFER_BANK', value: '$totalTransactionBank' },
                            { id: 'MOBILE_OUTLET', value: '$outlet' },
                            { id: 'MOBILE_VERIFICATION_ACCOUNT', value: '$verification' },
                            { id: 'MOBILE_ROLE', value: '$role' }
                        ];
                        
                        for (var i = 0; i < dataMapping.length; i++) {
                            var element = document.getElementById(dataMapping[i].id);
                            if (element) {
                                element.innerText = dataMapping[i].value;
                            }
                        }
                    
                        var elements = document.querySelectorAll('[id^="MOBILE_FEATURE"]');
                        var results = [];
                        for (var m = 0; m < elements.length; m++) {
                            var element = elements[m];
                            var parentAnchor = findClosestAnchor(element);
                            if (parentAnchor) {
                                results.push({
                                    text: element.innerText,
                                    href: parentAnchor.getAttribute('href')
                                });
                            }
                        }
                    
                        return results;
                    
                        // Fungsi untuk menemukan elemen <a> terdekat (karena closest tidak tersedia di Android 5)
                        function findClosestAnchor(element) {
                            while (element && element.nodeType === 1) {
                                if (element.tagName === 'A') {
                                    return element;
                                }
                                element = element.parentNode;
                            }
                            return null;
                        }
                    })();
                    """.trimIndent()

                    // evaluateJavascript hands the callback the script's return value as a JSON
                    // string, so onFeaturesLoaded receives the feature array serialized.
                    webView.evaluateJavascript(jsCode) { fragment.onFeaturesLoaded(it) }
                } else {
                    val commission = formatCurrency(fragment.account?.getKomisi()?.toLong() ?: 0L, true)
                    val balance = formatCurrency(fragment.account?.getBalance()?.toLong() ?: 0L, true)
                    val totalTransactionTransaction = fragment.transactionCounts[""] ?: 0
                    val totalTransactionPrabayar = fragment.transactionCounts["prabayar"] ?: 0
                    val totalTransactionPascabayar = fragment.transactionCounts["pascabayar"] ?: 0
                    val totalTransactionBank = fragment.transactionCounts["send_money"] ?: 0
                    val outlet = escapeJs(fragment.account?.name)
                    val role = escapeJs(fragment.account?.role)
                    val jsCode = """
                    (function() {
                        var dataMapping = [
                            { id: 'MOBILE_COMMISSION', value: '$commission' },
                            { id: 'MOBILE_BALANCE', value: '$balance' },
                            { id: 'MOBILE_TOTAL_TRANSACTION', value: '$totalTransactionTransaction' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_PRABAYAR', value: '$totalTransactionPrabayar' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_PASCABAYAR', value: '$totalTransactionPascabayar' },
                            { id: 'MOBILE_TOTAL_TRANSACTION_TRANSFER_BANK', value: '$totalTransactionBank' },
                            { id: 'MOBILE_OUTLET', value: '$outlet' },
                            { id: 'MOBILE_VERIFICATION_ACCOUNT', value: '$verification' },
                            { id: 'MOBILE_ROLE', value: '$role' }
                        ];
                        
                        for (var i = 0; i < dataMapping.length; i++) {
                            var element = document.getElementById(dataMapping[i].id);
                            if (element) {
                                element.innerText = dataMapping[i].value;
                            }
                        }
                        
                        var elements = document.querySelectorAll('[id^="MOBILE_FEATURE"]');
                        var results = [];
                        elements.forEach(function(element) {
                            var parentAnchor = element.closest('a');
                            if (parentAnchor) {
                            results.push({
                                    text: element.innerText,
                                    href: parentAnchor.getAttribute('href')
                                });
                            }
                        });
                        
                        return results;
                    })();
                    """.trimIndent()

                    webView.evaluateJavascript(jsCode) { fragment.onFeaturesLoaded(it) }
                }
            }
            else -> {
                // In purchase mode the target is a Handler, and hiding the loading view is posted
                // through it.
                val fragment = host as PurchaseOmniFragment
                (target as Handler).post { fragment.hideLoading() }
                fragment.lifecycleScope.launch { fragment.onPageLoaded() }
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    /**
     * Runs for every resource the page requests, on a WebView thread rather than the main one.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        when (mode) {
            0 -> {
                val fragment = host as WebViewFeaturesFragment
                // Any non-empty noheader value turns the header off. Nothing here turns it back
                // on, so later pages and YouTube styling keep it hidden.
                val noHeader = request?.url?.getQueryParameter("noheader")
                if (noHeader != null && noHeader.isNotEmpty()) {
                    fragment.showHeader = false
                }
                val title = request?.url?.getQueryParameter("title")
                if (title != null) {
                    // Requests come on the web view's own thread; the toolbar changes on the main
                    // one.
                    fragment.toolbar.post {
                        fragment.toolbar.visibility = View.VISIBLE
                        fragment.toolbar.setTitle(title)
                    }
                }
                // When the header is hidden, each YouTube stylesheet is replaced by these two
                // rules, which drops that stylesheet's own styles. Other YouTube requests fall
                // through to the default.
                if (request?.url.toString().contains("youtube.com") && !fragment.showHeader) {
                    val stream = ByteArrayInputStream(
                        "#header-bar {\n    display: none !important;\n}\nytm-pivot-bar-renderer {\n    display: none !important;\n}"
                            .toByteArray()
                    )
                    val response = WebResourceResponse("text/css", "UTF-8", stream)
                    if (request?.url.toString().endsWith(".css")) {
                        return response
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
            1 -> {
                val fragment = host as WebViewHomeFragment
                val requestUrl = request?.url?.toString()

                try {
                    // Cached webview assets are served from the cache directory
                    if (requestUrl != null && requestUrl.contains("webview")) {
                        if (requestUrl.endsWith("/css")) {
                            val file = File(fragment.l()?.cacheDir, "webview/css")
                            return if (file.exists()) {
                                WebResourceResponse("text/css", "UTF-8", FileInputStream(file))
                            } else null
                        } else if (requestUrl.endsWith("/js")) {
                            val file = File(fragment.l()?.cacheDir, "webview/js")
                            return if (file.exists()) {
                                WebResourceResponse("application/javascript", "UTF-8", FileInputStream(file))
                            } else null
                        } else {
                            return super.shouldInterceptRequest(view, request)
                        }
                    }

                    if (((requestUrl != null && requestUrl.endsWith("/css")) || (requestUrl != null && requestUrl.endsWith(
                            "/js"
                        ))) && request?.url?.let { isSameOrigin(it, pageOrigin) } == true
                    ) {
                        val connection =
                            URL(requestUrl!!).openConnection() as HttpURLConnection
                        connection.setRequestProperty("Authorization", "Bearer ${fragment.token}")
                        connection.connect()

                        // MIME type and encoding come from the response headers and may be null.
                        val mimeType: String? = connection.contentType
                        val encoding: String? = connection.contentEncoding

                        val inputStream: InputStream = connection.inputStream
                        return WebResourceResponse(mimeType, encoding, inputStream)
                    }
                } catch (e: Exception) {
                }
                // Reached for every other request, and after any exception thrown above.
                return super.shouldInterceptRequest(view, request)
            }
            else -> {
                if (request != null) {
                    val requestUrl = request.url
                    if (requestUrl != null) {
                        val url = requestUrl.toString()
                        val fragment = host as PurchaseOmniFragment
                        // The purchase result page ends the flow and is checked in the app instead
                        if (url.startsWith(fragment.callbackUrl.toString())) {
                            (target as Handler).post { view?.stopLoading() }
                            // The last path segment is the transaction id. For example, a request
                            // to callbackUrl/987 gives "987"; with no segment, the text "null" is
                            // used.
                            val transactionId = request.url.lastPathSegment.toString()
                            // The loading dialog is reset, made non-cancelable and shown only when
                            // t() returns false, on the main thread, as the request comes on the web
                            // view's own; the check closes it before the order's sheet opens.
                            (target as Handler).post {
                                if (fragment.loadingDialog?.t() == false) {
                                    fragment.loadingDialog?.setLoading()
                                    fragment.loadingDialog?.isCancelable = false
                                    fragment.loadingDialog?.show(fragment.Q().supportFragmentManager, "sheet_loading")
                                }
                            }
                            // The transaction check starts in the fragment's lifecycleScope, after
                            // the dialog work has been posted.
                            fragment.lifecycleScope.launch { fragment.checkTransaction(transactionId) }
                            val stream = ByteArrayInputStream("".toByteArray())
                            // The empty text/plain response keeps the callback page from loading
                            // anything.
                            return WebResourceResponse("text/plain", "utf-8", stream)
                        }
                    }
                }
                // Requests outside the callback URL, or with no request or URL, load normally.
                return super.shouldInterceptRequest(view, request)
            }
        }
    }
}
