/*
 * Pays a postpaid invoice with the entered PIN: the authorization is read from the session, the
 * payment call runs on the IO dispatcher, and a body whose status is true resets the view model to
 * step 0 and shows a success alert with the server message. Any other outcome, or an exception,
 * shows a failure alert through the loading dialog.
 */
package app.purchase

import dialog.AlertDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine untuk proses pembayaran postpaid invoice.
suspend fun postpaidPayment(fragment: PurchasePrabayarPostpaidFragment, number: String, code: String, pin: String) {
    try {
        val authorization = fragment.session().authorization()
        val th = withContext(Dispatchers.IO) { postpaidInvoicePay(fragment, authorization,number, code, pin) }
        // A null body or a missing status field is treated as a failure instead of throwing.
        if(th.body()!=null && (th.body() as JsonObject).get("status")!=null && (th.body() as JsonObject).get("status").asBoolean) {
            fragment.getViewModel().setStep(0)
            fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it,"Berhasil",(th.body() as JsonObject).get("message")?.asString?:"","wait") }
        } else {
            var message = ""
            if(th.body()!=null && (th.body() as JsonObject).get("message")!=null)
                message = (th.body() as JsonObject).get("message")?.asString?:""
            // On an HTTP error the error body's message replaces the body message even when it is
            // absent, leaving an empty string.
            if(!th.raw().isSuccessful){
                val errorResponse = Gson().fromJson(th.errorBody()?.string(), DefaultResponse::class.java)
                message = errorResponse?.message?:""
            }
            fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it,"Gagal",message,"error") }
        }
    } catch (e:Exception) {
        // Exceptions without a message fall back to "Error".
        val message = e.message?:"Error"
        fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it,"Gagal",message,"error") }
    }
}
