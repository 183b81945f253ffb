/*
 * Loads one page of downline entries into the referral view model. It raises the loading flag,
 * fetches with the account's authorization on the IO dispatcher, and parses the body's data object
 * as ListDownline. It then appends the entries and records whether another page follows. Any
 * exception lowers the flag and is reported under the downline route.
 */
package downline

import app.account.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ListDownline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class DownlineLoader(private val vm: ReferralViewModel, private val api:AccountViewModel) {
    suspend fun load() {
        try {
            vm.downlineLoading.value = true
            val authorization = api.authorization()
            val response = withContext(Dispatchers.IO) {
                fetchDownline(api, authorization, vm)
            }
            (response.body() as JsonObject?)?.let { jobj ->
                if ( jobj.get("data") != null && jobj.get("data").isJsonObject ) {
                    // The data element is written back to JSON text and parsed again by Gson; only
                    // the inner data list reaches the view model.
                    vm.addDownline(Gson().fromJson("${jobj.get("data")}", ListDownline::class.java).data)
                    jobj.get("data")?.let {
                        val nextPage = it.asJsonObject?.get("next_page_url")
                        // Another page follows only while next_page_url names one.
                        vm.downlineHasNextPage.value = nextPage != null && !nextPage.isJsonNull
                    }
                }
            }
            vm.downlineLoading.value = false
        } catch (e:Exception) {
            // The flag is reset on failure too, so observers stop showing progress after an error.
            vm.downlineLoading.value = false
            api.reportError(ErrorReporter.describe(e, "GET:/referral/downline"))
        }
    }
}
