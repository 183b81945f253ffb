/*
 * Loads one page of withdrawal entries into the referral view model. It raises the withdrawal
 * loading flag and fetches with the account's authorization on the IO dispatcher. The data element
 * is parsed as ListDownlinePenarikan, its list is appended, and the next-page flag is set from
 * next_page_url. Any exception clears the flag and is reported under the withdrawal route.
 */
package downline

import app.account.AccountViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ListDownlinePenarikan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class WithdrawalLoader(private val vm: ReferralViewModel, private val api:AccountViewModel) {
    suspend fun load() {
        try {
            vm.withdrawalLoading.value = true
            val authorization = api.authorization()
            val response = withContext(Dispatchers.IO) {
                fetchWithdrawal(api, authorization, vm)
            }
            (response.body() as JsonObject?)?.let { jobj ->
                if ( jobj.get("status")?.asBoolean == true || jobj.get("data")?.isJsonObject == true ) {
                    // Like the commission loader, this branch is taken on a true status even when
                    // data is not an object.
                    vm.addWithdrawal(Gson().fromJson("${jobj.get("data")}", ListDownlinePenarikan::class.java).data)

                    jobj.get("data")?.let {
                        val nextPage = it.asJsonObject?.get("next_page_url")
                        // Another page follows only while next_page_url names one.
                        vm.withdrawalHasNextPage.value = nextPage != null && !nextPage.isJsonNull
                    }
                }
            }
            vm.withdrawalLoading.value = false
        } catch (e:Exception) {
            // Cleared here as well, so a failed request never leaves the loading flag stuck at
            // true.
            vm.withdrawalLoading.value = false
            api.reportError(ErrorReporter.describe(e, "GET:/referral/withdrawal"))
        }
    }
}
