package app.webview

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** The web home's view model; its application context holds the cached page assets. */
class WebViewCacheContext(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
}
