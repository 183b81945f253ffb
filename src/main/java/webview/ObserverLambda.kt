package webview

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A backend reply's body (kind 29: the web home's summary), or null on a failure, to [handler]. */
class ObserverLambda(private val kind: Int, private val handler: (Any?) -> Any?) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        handler(response.body())
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        handler(null)
    }
}
