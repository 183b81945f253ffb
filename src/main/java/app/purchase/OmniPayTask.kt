/*
 * Submits payment for an invoice with the given id and product code and reports the outcome in the
 * loading dialog when one exists. A true status sets the payment state to 0 and shows the server
 * message with the "wait" type, not "success". A false status, an empty body or an exception shows
 * an error alert, with the text chosen as in OmniInquiryTask.
 */
package app.purchase

import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun PurchaseOmniFragment.OmniPayTask(
    invoice: String,
    id: String,
    productCode: String
) {
    try {
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) { InvoiceSubmitContinuation(this@OmniPayTask, authorization, invoice, id, productCode, null).invokeSuspend(Unit) as Response<*> }
        if (result.body() != null) {
            val body = result.body() as JsonObject
            val boolean = body["status"]
            if (boolean != null && boolean.asBoolean) {
                // The state is set before the alert is shown; PascabayarPayTask sets 1 on its
                // success instead.
                viewModel.setPaymentState(0)
                val message = body["message"]?.asString ?: ""
                if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Berhasil", message, "wait")
            } else {
                val message = body["message"]?.asString ?: ""
                if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Gagal", message, "error")
            }
        } else {
            var response: String
            response = ""
            // An unparseable or empty error body yields a null DefaultResponse, so the alert text
            // stays empty.
            if (!result.isSuccessful) {
                val errorBody = result.errorBody()
                val errorResponse = Gson().fromJson(errorBody?.string(), DefaultResponse::class.java)
                response = errorResponse?.message ?: ""
            }
            if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Gagal", response, "error")
        }
    } catch (e: Exception) {
        val desc = e.message ?: "Error"
        if (loadingDialog != null) {
            AlertDialogFragment.showResult(loadingDialog, "Gagal", desc, "error")
        }
    }
}
