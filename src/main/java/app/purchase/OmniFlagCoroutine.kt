/*
 * Evaluates the boolean FF_OMNI flag in Flipt's default namespace, using the scanner's client and
 * context.
 */
package app.purchase

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import io.flipt.api.evaluation.models.EvaluationRequest

suspend fun PurchasePrabayarFragment.omniFlagCoroutine(): Boolean {
    // Without a Flipt client the last known flag value is used
    val barcode = barcodeScanner ?: return loadingState.value == true

    return try {
        val request = EvaluationRequest.builder()
            .namespaceKey("default")
            .flagKey("FF_OMNI")
            .context(barcode.context)
            .build()

        val response = barcode.client.evaluation().evaluateBoolean(request)
        response.isEnabled
    } catch (e: Exception) {
        // Any evaluation error reads as disabled rather than falling back to loadingState.
        false
    }
}
