/*
 * Passes values from the web home's asynchronous calls into WebViewHomeFragment and picks the
 * handler by the kind fixed at construction. Each instance serves one kind, and invoke returns
 * Unit whatever the value. The handlers store results on the fragment, dismiss its verification
 * dialog, open the account screen or load the cached HTML page.
 */
package app.webview

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.view.account.AccountActivity
import id.lanmerio.whitelabel.view.mainmenu.webview.WebViewHomeFragment
import reporting.ErrorReporter
import java.io.File

class WebViewHomeCallback(private val fragment: WebViewHomeFragment) : (Any?) -> Any? {
    /**
     * Stays -1 when the primary constructor is used, so invoke matches no branch and does nothing.
     */
    private var kind = -1

    /**
     * The web home's reactions by kind: 0 and 1 the account dialog's answer, 2 the product groups,
     * 3 the account, 4 a transaction count, 5 the cached page, 6 the banners.
     */
    constructor(fragment: WebViewHomeFragment, kind: Int) : this(fragment) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Only a Boolean true counts as true; null or any other value counts as false.
            0 -> onVerificationResult(value == true)
            1 -> onVerificationDismissed(value == true)
            2 -> onCachedItems(value as ArrayList<Any>)
            3 -> onAccount(value as JsonObject?)
            4 -> onDataCache(value as Pair<String, Int>?)
            // A null value becomes the string "null"; onHtmlReady doesn't use its argument anyway.
            5 -> onHtmlReady(value.toString())
            6 -> onBanners(value as List<DataBanner>?)
        }
        return Unit
    }

    fun onVerificationResult(isVerified: Boolean) {
        // The dialog is dismissed for either answer. Only a verified answer opens AccountActivity
        // on the account page with the host's token and user info.
        fragment.verificationDialog?.dismiss()
        if (isVerified) {
            val intent = Intent(fragment.context, AccountActivity::class.java)
            intent.putExtra("page", R.id.accountFragment)
            intent.putExtra("token", fragment.hostActivity().token)
            intent.putExtra("userInfoString", fragment.hostActivity().userInfoString)
            fragment.navigationViewModel.navigate(intent)
        }
    }

    fun onVerificationDismissed(ignored: Boolean) = fragment.verificationDialog?.dismiss()

    @Suppress("UNCHECKED_CAST")
    fun onCachedItems(list: ArrayList<Any>) {
        fragment.cachedItems = list
        // The groups are also what the page's product links are looked up in.
        fragment.productGroups = list as List<HomeProductGroup>
    }

    /**
     * A null list leaves an empty copy rather than null.
     */
    fun onBanners(list: List<DataBanner>?) { fragment.banners = ArrayList(list.orEmpty()) }

    fun onAccount(obj: JsonObject?) {
        // Only the "data" member is mapped onto Account.
        fragment.account = Gson().fromJson(obj?.getAsJsonObject("data"), Account::class.java)
    }

    /**
     * The page comes from the cached file, not from content: its text goes to the view model, and
     * the WebView loads it by file URL.
     */
    fun onHtmlReady(content: String) {
        val ctx = fragment.context
        try {
            val cacheHtmlFeatures = File(ctx?.cacheDir, "sp_webview_cache_modified.html")
            if (cacheHtmlFeatures.exists()) {
                val htmlContent = cacheHtmlFeatures.readText(Charsets.UTF_8)
                fragment.webViewModel.setHtmlContent(htmlContent)
                fragment.webviewHome.loadUrl("file://" + cacheHtmlFeatures.absolutePath)
            } else {
                fragment.hostActivity().showError(ErrorReporter.create(
                    "Tidak dapat memuat data atau cache tidak tersedia, silakan pastikan jaringan terhubung",
                    "File not found",
                ))
            }
        } catch (e: Exception) {
            fragment.hostActivity().showError(ErrorReporter.create(e.message.toString(), "Error Exception"))
        }
    }

    fun onDataCache(entry: Pair<String, Int>?) {
        // A null entry stores 0 under a null key.
        fragment.dataCache[entry?.first] = entry?.second ?: 0
    }
}
