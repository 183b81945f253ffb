/*
 * Loads one page of commission entries into the referral view model, with the same steps as the
 * downline loader. It raises the commission loading flag, fetches on the IO dispatcher, and parses
 * the data element as ListDownlineKomisi. It then appends the list and updates the next-page flag.
 * Exceptions clear the flag and are reported under the commission route.
 */
package downline

import app.account.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ListDownlineKomisi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class KomisiLoader(private val vm: ReferralViewModel, private val api:AccountViewModel) {
    suspend fun load() {
        try {
            vm.komisiLoading.value = true
            val authorization = api.authorization()
            val response = withContext(Dispatchers.IO) {
                fetchKomisi(api, authorization, vm)
            }
            (response.body() as JsonObject?)?.let { jobj ->
                if ( jobj.get("status")?.asBoolean == true || jobj.get("data")?.isJsonObject == true ) {
                    // The body is accepted when status is true or data is an object, so a true
                    // status alone is enough here. The downline loader accepts only an object.
                    vm.addKomisi(Gson().fromJson("${jobj.get("data")}", ListDownlineKomisi::class.java).data)
                    jobj.get("data")?.let {
                        val nextPage = it.asJsonObject?.get("next_page_url")
                        // Another page follows only while next_page_url names one.
                        vm.komisiHasNextPage.value = nextPage != null && !nextPage.isJsonNull
                    }
                }
            }
            // Reached whether or not the body was accepted, so a rejected or empty body still ends
            // loading.
            vm.komisiLoading.value = false
        } catch (e:Exception) {
            vm.komisiLoading.value = false
            api.reportError(ErrorReporter.describe(e, "GET:/referral/komisi"))
        }
    }
}
