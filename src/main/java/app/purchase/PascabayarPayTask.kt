/*
 * Pays a bill using the invoice from the view model's stored inquiry and reports the result. On a
 * true status it dismisses the bottom sheet, shows a success alert and sets payment state 1.
 * Otherwise the alert text comes from the body, or for an unsuccessful response from the error
 * body. Exceptions dismiss the loading dialog and are passed to the account view model's handler.
 */
package app.purchase

import dialog.AlertDialogFragment
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchasePascabayarFragment.PascabayarPayTask(id: String) {
    try {
        val inquiry = this.viewModel.inquiry
        // With no stored inquiry the invoice number is null and is still sent with the request.
        val inquiryNumber: Number? = inquiry?.invoice
        val authorization = accountViewModel.authorization()
        val result = withContext(Dispatchers.IO) { PascabayarSubmitContinuation(this@PascabayarPayTask, authorization, id, inquiryNumber, null).invokeSuspend(Unit) as retrofit2.Response<*> }
        val body = result.body() as JsonObject?
        val boolean = body?.get("status")
        if (boolean != null && boolean.asBoolean) {
            val message = body?.get("message")?.asString ?: ""
            bottomSheet?.dismiss()
            if (loadingDialog != null) {
                AlertDialogFragment.showResult(loadingDialog, "Berhasil", message, "success")
            }
            viewModel.setPaymentState(1)
        } else {
            // This message is kept only when the response is successful but its status is false or
            // missing.
            var pesan = body?.get("message")?.asString ?: ""
            if (!result.isSuccessful) {
                val response = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
                // Prefer the error description, then the error message
                if (response != null && response.data != null && response.data["description"] != null) {
                    pesan = response.data["description"].asString
                } else {
                    // If the error body cannot be parsed, the message becomes empty, replacing any
                    // body message.
                    pesan = response?.message ?: ""
                }
            }
            if (loadingDialog != null) {
                AlertDialogFragment.showResult(loadingDialog, "Gagal", pesan, "error")
            }
        }
    } catch (e: Exception) {
        loadingDialog?.dismiss()
        accountViewModel.handleError(ErrorReporter.toJson(e, "POST:/pascabayar/paybill"))
    }
}
