package D5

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
            if (count.isJsonPrimitive) viewModel.homeData.value = type to count.asInt
        }
        return Unit
    }
}
