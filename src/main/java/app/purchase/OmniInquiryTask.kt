/*
 * Runs an inquiry for an invoice and, on a true status, fills the loading sheet with the user
 * info, order details, price and invoice, then shows it as a non-cancelable sheet. A false status,
 * an empty body and an exception each end in an error alert in the loading dialog when one exists.
 * The alert text comes from the server message, the error body's message, or the exception
 * message.
 */
package app.purchase

import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseOmniinquiry
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal suspend fun PurchaseOmniFragment.OmniInquiryTask(
    invoice: String
) {
    try {
        val authorization = accountViewModel.authorization()
        val baseApi = accountViewModel.baseUrl
        // The request runs on the IO dispatcher and its result is cast to Response; any other
        // result type throws and lands in the catch block.
        val result = withContext(Dispatchers.IO) { PaymentCodeSubmitContinuation(baseApi, authorization, invoice, null).invokeSuspend(Unit) as Response<*> }
        if (result.body() != null) {
            val body = result.body() as JsonObject
            val boolean = body["status"]
            if (boolean != null && boolean.asBoolean) {
                loadingDialog?.dismiss()
                val details = Gson().fromJson(body, ResponseOmniinquiry::class.java)
                val dataOrder: MutableList<Detail> = ArrayList()
                // The detail entries are copied into a mutable list because setData receives that
                // list rather than the parsed model's own collection.
                for (d in details.detail) {
                    dataOrder.add(d)
                }
                val sheet = loadingSheet
                if (sheet != null && !sheet.t()) {
                    sheet.setData(userInfo, dataOrder, details.price, details.invoice, "")
                    // Cancel and outside-touch are turned off before show, so a back press or a
                    // tap outside does not close the sheet.
                    sheet.sheetDialog?.setCancelable(false)
                    sheet.sheetDialog?.setCanceledOnTouchOutside(false)
                    sheet.show(requireActivity().supportFragmentManager, "sheet_prchase_prabayar")
                }
            } else {
                val message = body["message"]?.asString ?: ""
                if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Gagal", message, "error")
            }
        } else {
            var response: String
            response = ""
            // A null body on a successful response leaves the message empty; only an unsuccessful
            // response has its error body parsed as DefaultResponse.
            if (!result.isSuccessful) {
                val errorBody = result.errorBody()
                val errorResponse = Gson().fromJson(errorBody?.string(), DefaultResponse::class.java)
                response = errorResponse?.message ?: ""
            }
            if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Gagal", response, "error")
        }
    } catch (e: Exception) {
        // An exception without a message is shown as "Error".
        val desc = e.message ?: "Error"
        if (loadingDialog != null) {
            AlertDialogFragment.showResult(loadingDialog, "Gagal", desc, "error")
        }
    }
}
