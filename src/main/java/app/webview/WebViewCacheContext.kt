package app.webview

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import webview.HomeRepository

/** The web home's view model; its application context holds the cached page assets. */
class WebViewCacheContext(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()

    @JvmField val repository = HomeRepository(application)

    /** Each transaction type's count, as a (type, count) pair. */
    @JvmField val homeData = MutableLiveData<Pair<String, Int>>()

    /** The page's address once its content is cached. */
    @JvmField val webViewState = MutableLiveData<String>()


    /** The page as last shown. */
    @JvmField var htmlContent: String? = null

    fun setHtmlContent(html: String) {
        htmlContent = html
    }
}
