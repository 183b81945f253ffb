package webview

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Hands an HTTP reply (kind 4: the web home's page), or null on a failure, to [handler]. */
class ResponseCallback(private val kind: Int, private val handler: (Response?) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) = handler(null)

    override fun onResponse(call: Call, response: Response) = response.use { handler(it) }
}
