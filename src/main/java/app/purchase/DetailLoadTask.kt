/*
 * Fetches the detail of one product for a customer off the main thread and posts it to the
 * purchase view model as a model chosen by productType. A response with no true status and no data
 * object shows the server message in the loading dialog instead. Any exception dismisses the
 * dialog and is passed to the account view model's error handler.
 */
package app.purchase

import dialog.AlertDialogFragment
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DetailPurchaseFragment.DetailLoadTask(
    productType: String,
    idProduct: String,
    customer: Number
) {
    try {
        // Only the request runs on the IO dispatcher; the parsing and dialog calls below resume on
        // the caller's context.
        val result = withContext(Dispatchers.IO) { DetailInquiryRequest(this@DetailLoadTask, idProduct, productType, customer) }
        val body = result.body() as JsonObject?
        val boolean = body?.get("status")
        val data = body?.get("data")
        // Proceed when the status is true or the response still carries a data object
        if ((boolean == null || !boolean.asBoolean) && (data == null || !data.isJsonObject)) {
            // A missing message becomes an empty string in the alert.
            val message = body?.get("message")?.asString ?: ""
            if (loadingDialog != null) AlertDialogFragment.showResult(loadingDialog, "Gagal", message, "error")
            return
        }
        loadingDialog?.dismiss()
        // Only the exact string "prabayar" picks DataPrabayar; any other value is parsed as
        // DataPascabayar.
        if (productType == "prabayar") {
            val details = Gson().fromJson(body?.get("data").toString(), DataPrabayar::class.java)
            // postValue hands the result to observers on the main thread later rather than setting
            // it at once.
            purchaseViewModel.prabayarResult.postValue(details)
        } else {
            val data = Gson().fromJson(body?.get("data").toString(), DataPascabayar::class.java)
            purchaseViewModel.pascabayarResult.postValue(data)
        }
    } catch (e: Exception) {
        loadingDialog?.dismiss()
        val response = ErrorReporter.toJson(e, "POST:/transaction/{transaction}/{id}")
        accountViewModel.handleError(response)
    }
}
