/*
 * Submits a deposit amount on the IO dispatcher. A missing or false status shows an error alert
 * through progressDialog and stops. Otherwise the dialog is dismissed, and the shared view model
 * gets the reply data and a return intent and is marked ready. Navigation then goes to the invoice
 * screen or to the empty-checkout screen, depending on the checkout URL. Exceptions are printed,
 * dismiss the dialog and are reported under the deposit route label.
 */
package deposit

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun DepositFeatureFragment.submitDeposit(amount: String) {
    try {
        val authorization = accountViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            depositService.requestDeposit(authorization, amount)
        }

        if (response.body?.get("status") == null || response.body?.get("status")?.asBoolean == false) {
            val message = response.body?.get("message")?.asString ?: ""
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
            progressDialog?.let {
                AlertDialogFragment.showStatus(
                    it,
                    "Gagal",
                    errorMessage,
                    "error"
                )
            }
            return
        }

        progressDialog?.dismiss()
        // These fields are set before the checkout URL is read, so they stay set even if that read
        // throws afterwards.
        viewModelLazy.value.apply {
            this.data = "${response.body?.get("data")}"
            // A failure while building the intent is swallowed, which leaves intent as it was, and
            // isReady is still set.
            try {
                this.intent = Intent().apply {
                    putExtra("menu", R.id.navigation_penarikan)
                    putExtra("tab", 2)
                }
            } catch (_: Exception) {
            }
            isReady = true
        }

        // A missing data field gives null here and leads to the empty-checkout route, while data
        // that is present but not a JSON object makes asJsonObject throw into the catch.
        val checkoutUrl = response.body?.get("data")?.asJsonObject?.get("checkout_url")?.asString
        when {
            // Example: "" or "  " counts as no URL and falls to the else branch.
            checkoutUrl != null && !checkoutUrl.isBlank() -> {
                val args = Bundle().apply {
                    putString("checkoutUrl", checkoutUrl)
                }
                findNavController().navigate(
                    R.id.action_navigation_penarikan_to_confirmInvoiceDepositFragment,
                    args
                )
            }

            else -> {
                findNavController().navigate(
                    R.id.action_navigation_penarikan_to_EmptyCheckout,
                    null
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        progressDialog?.dismiss()
        accountViewModel.reportError(
            ErrorReporter.fromException(e, "POST:/v2/deposit")
        )
    }
}
