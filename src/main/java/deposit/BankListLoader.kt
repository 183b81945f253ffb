/*
 * Fetches the available banks on the IO dispatcher using the account's authorization, parses the
 * reply with Gson and stores its data in bankList; failures are reported rather than thrown.
 */
package deposit

import app.account.AccountViewModel
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.ResponseBank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun DepositViewModel.loadBankList(accountViewModel: AccountViewModel) {
    try {
        val authorization = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            accountViewModel.accountService.requestAvailableBank(authorization)
        }
        // A null body becomes the text "null", which parses to null, so the data access throws
        // into the catch.
        val responseBank = Gson().fromJson(
            "${response.body}",
            ResponseBank::class.java
        )
        responseBank.data?.let { bankList.setValue(it) }
    } catch (e: Exception) {
        accountViewModel.reportError(
            ErrorReporter.fromException(e, "GET:/v2/payment")
        )
    }
}
