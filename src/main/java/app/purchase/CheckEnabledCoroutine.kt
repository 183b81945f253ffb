/*
 * Fetches the enabled flag through checkEnabledRequest on the IO dispatcher and publishes it to
 * loadingState; any thrown failure sets loadingState to false.
 */
package app.purchase

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchasePrabayarFragment.checkEnabledCoroutine() {
    try {
        val apiResponse = withContext(Dispatchers.IO) {
            with(this@checkEnabledCoroutine) { checkEnabledRequest() }
        }

        try {
            val body = apiResponse.body() as JsonObject?
            val enabled = body?.get("enabled")?.asBoolean == true
            loadingState.value = enabled
        } catch (e: java.lang.Exception) {
            loadingState.value = false
        }
    } catch (e: java.lang.Exception) {
        loadingState.value = false
    }
}
