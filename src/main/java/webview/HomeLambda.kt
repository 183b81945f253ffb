package webview

import app.webview.WebViewCacheContext
import com.google.gson.JsonObject

/**
 * The transaction summary for the web home (kind 2): each type's count goes to the page's counters
 * as a (type, count) pair, "" being all types together.
 */
class HomeLambda(private val kind: Int, private val viewModel: WebViewCacheContext) : (Any?) -> Any? {
    override fun invoke(body: Any?): Any? {
        val data = (body as? JsonObject)?.getAsJsonObject("data") ?: return Unit
        for ((type, count) in data.entrySet()) {
            // The reply comes on the client's thread; each pair is set on the main thread, in turn.
            if (count.isJsonPrimitive) main.post { viewModel.homeData.value = type to count.asInt }
        }
        return Unit
    }

    private val main = android.os.Handler(android.os.Looper.getMainLooper())
}
