package webview

import android.content.Context
import app.api.TransactionApi
import app.api.call.ApiClient
import id.lanmerio.whitelabel.R
import retrofit2.Call
import com.google.gson.JsonObject

/** The web home's backend: the signed-in account's transaction summary. */
class HomeRepository(context: Context) {
    private val baseUrl = context.getString(R.string.base_url)
    private val token = context.getSharedPreferences("account", 0).getString("token", null)

    @JvmField val api = Api()

    inner class Api {
        /** GET api/transaction/summary: the count of each type of transaction. */
        @Suppress("UNCHECKED_CAST")
        fun fetchData(): Call<Any?> =
            ApiClient.create(baseUrl, "Bearer " + (token ?: ""), true, TransactionApi::class.java, "create(...)")
                .getTransactionSummary(null) as Call<Any?>
    }
}
