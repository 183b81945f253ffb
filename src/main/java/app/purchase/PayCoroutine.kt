/*
 * Submits a payment through payRequest on the IO dispatcher and turns the reply into UI. An
 * unverified account closes the loading dialog and opens infoDialog. A true status resets the view
 * model to step 0 and shows a waiting success alert, and anything else shows an error alert. Any
 * thrown exception, cancellation included, is shown as an error alert.
 */
package app.purchase

import com.google.gson.Gson
import dialog.showAlert
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchasePrabayarFragment.payCoroutine(
    destinationNumber: String,
    pinValue: String,
    couponReference: String,
    couponCode: String,
    product: Product?
) {
    try {
        val apiResponse = withContext(Dispatchers.IO) {
            with(this@payCoroutine) {
                payRequest(destinationNumber, pinValue, couponReference, couponCode, product)
            }
        }

        val json = apiResponse.body() as JsonObject?
        val errCode = json?.get("data")?.asJsonObject?.get("err_code")?.asString
        if (errCode == "ERR_NOT_VERIFIED") {
            loadingHelper?.dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            infoDialog?.show()
            // Returning here skips both alerts, so infoDialog is the only thing the user sees.
            return
        }

        if (json != null && json.get("status")?.asBoolean == true) {
            viewModel.setStep(0)
            val message = json.get("message")?.asString ?: ""
            loadingHelper?.showAlert(title = "Berhasil", message = message, status = "wait")
        } else {
            var message = json?.get("message")?.asString ?: ""
            // An HTTP error carries its message in the error body instead
            if (!apiResponse.raw().isSuccessful) {
                val data = apiResponse.errorBody()?.string()
                // A null or empty error body leaves an empty message; malformed JSON throws to the
                // catch below.
                message = Gson().fromJson(data, DefaultResponse::class.java)?.message ?: ""
            }

            loadingHelper?.showAlert(title = "Gagal", message = message, status = "error")
        }
    } catch (e: Exception) {
        val message = e.message ?: "Error"
        loadingHelper?.showAlert(title = "Gagal", message = message, status = "error")
    }
}
