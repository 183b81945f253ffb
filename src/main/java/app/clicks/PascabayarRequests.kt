package app.clicks

import app.api.TransactionApi
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the bill of the customer number in [input] for the chosen postpaid product (POST
 * api/pascabayar/checkbill); a bill opens the bill sheet, a refusal shows on the loading sheet.
 */
suspend fun PurchasePascabayarFragment.purchasePascabayar(authorization: String, input: TextInputEditText, selected: Pascabayar?) {
    val sheet = loadingDialog
    try {
        val body = JsonObject()
        body.addProperty("product_id", selected?.product_id)
        body.addProperty("customer_no", input.text?.toString()?.trim())
        val response = withContext(Dispatchers.IO) {
            accountViewModel.service(TransactionApi::class.java, authorization).checkPascabayarBill(body).execute()
        }
        val reply = response.body()
        if (response.isSuccessful && reply?.get("data")?.isJsonObject == true) {
            sheet?.dismiss()
            PurchasePascabayarFragment.showInquiry(this, reply.toString())
        } else {
            val message = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)?.message
                ?: reply?.get("message")?.asString ?: ""
            sheet?.let { AlertDialogFragment.showAlert(it, "Gagal", message, "error") }
        }
    } catch (e: Exception) {
        sheet?.let { AlertDialogFragment.showAlert(it, "Gagal", e.message ?: "", "error") }
    }
}
