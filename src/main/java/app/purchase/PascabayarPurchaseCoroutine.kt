/*
 * Sends a postpaid purchase request on the IO dispatcher, then reads the JSON body back on the
 * caller's context. A true "status" passes the whole body text to showInquiry and returns early.
 * Any other outcome ends in an error alert on loadingDialog. Exceptions thrown anywhere, including
 * while parsing, also become an alert.
 */
package app.purchase

import dialog.AlertDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kotlin coroutine: Purchase Pascabayar.
 */
suspend fun PascabayarPurchaseCoroutine(
    fragment: PurchasePascabayarFragment,
    senderNumber: String,
    destinationNumber: TextInputEditText?,
    inquiredLocally: Pascabayar?
) {
    try {
        val result = withContext(Dispatchers.IO) { PascabayarRequestCoroutine(fragment, senderNumber, destinationNumber, inquiredLocally) }
        // A missing or non-object body gives a null resultData, so status is null and control
        // falls through to the failure paths.
        val resultData = result.body() as JsonObject?
        val status = resultData?.get("status")
        if (status != null && status.asBoolean) {
            PurchasePascabayarFragment.showInquiry(fragment, resultData.toString())
            fragment.loadingDialog?.Y(false, false)
            return
        }
        val message = resultData?.get("message")?.asString
        // For an HTTP failure the error body wins, with its data description first, then its
        // message, then an empty string.
        if (!result.raw().isSuccessful) {
            val errorResponse = Gson().fromJson(result.errorBody()?.string(), DefaultResponse::class.java)
            val description = errorResponse?.data?.get("description")?.asString
            fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it, "Gagal", description ?: errorResponse?.message ?: "", "error") }
            return
        }
        // The HTTP call succeeded but status was false or absent, so the body's own message is
        // shown.
        fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it, "Gagal", message ?: "", "error") }
    } catch (e: Exception) {
        fragment.loadingDialog?.let { AlertDialogFragment.showAlert(it, "Gagal", e.message ?: "Error", "error") }
    }
}
