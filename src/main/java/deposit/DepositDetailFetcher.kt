/*
 * Loads one deposit's detail by id and reference on the IO dispatcher. A failed reply shows an
 * error alert through N0 and stops. Otherwise N0 is dismissed, the parsed DataHistoryDeposit is
 * kept in historyDeposit, and a deposit built from it is posted to depositResult. Exceptions
 * dismiss N0 and are reported under the detail route label.
 */
package deposit

import com.google.gson.Gson
import dialog.AlertDialogFragment
import factory.ResponseFactory
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun DepositDetailFragment.fetchDepositDetail(depositId: Number, reference: String) {
    try {
        val authorization = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            depositService.requestDepositDetail(authorization, depositId, reference)
        }

        val body = response.body
        // Only a failed status without a "data" object counts as an error
        if (body?.get("status") == null || body.get("status")?.asBoolean == false) {
            // Example: {"status":false,"data":{...}} skips this branch and is handled as a
            // success, while {"status":false} or a null body lands here.
            if (body?.get("data") == null || body.get("data")?.isJsonObject == false) {
                val message = response.body?.get("message")?.asString ?: ""
                // A 2xx reply uses the body message or empty text; otherwise the error body is
                // parsed, and an absent error body gives a null result and so empty text.
                val errorMessage = if (response.raw.isSuccessful) {
                    message
                } else {
                    // Unsuccessful HTTP responses carry their message in the error body
                    val errorResponse = Gson().fromJson(
                        response.errorBody?.string(),
                        DefaultResponse::class.java
                    )
                    errorResponse?.message ?: ""
                }
                N0?.let {
                    AlertDialogFragment.showStatus(
                        it,
                        "Gagal",
                        errorMessage,
                        "error"
                    )
                }
                return
            }
        }

        N0?.dismiss()
        historyDeposit = Gson().fromJson(
            "${response.body?.get("data")}",
            DataHistoryDeposit::class.java
        )
        // If data parsed to null, the !! throws and the catch dismisses N0 and reports it.
        viewModel.depositResult.postValue(ResponseFactory.createDeposit(historyDeposit!!))
    } catch (e: Exception) {
        N0?.dismiss()
        accountViewModel.reportError(ErrorReporter.fromException(e, "GET:/v2/transaction/deposit/{id}"))
    }
}
