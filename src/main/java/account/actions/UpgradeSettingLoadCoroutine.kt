/*
 * Loads the upgrade settings and fills the account screen with them. The request goes through
 * accountUpgradeRequestCoroutine on the IO dispatcher. A body with status true fills the
 * commission, bonus and price labels with amounts formatted by toCurrencyId, then wires the price
 * button to a ClickHandler. It then dismisses the loading dialog. A failed reply shows an error
 * dialog with the server message. Any exception dismisses the dialog and reports through the view
 * model.
 */
package account.actions

import android.view.View
import android.widget.TextView
import app.radio.ui.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import dialog.AlertDialogFragment
import format.toCurrencyId
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

internal suspend fun upgradeSettingLoadCoroutine(
    accountUpgradeFragment: AccountUpgradeFragment,
    accountView: View
) {
    try {
        val response = withContext(Dispatchers.IO) {
            accountUpgradeRequestCoroutine(accountUpgradeFragment)
        }
        val responseBody = response.body() as? JsonObject
        if (
            responseBody is JsonObject &&
            responseBody.get("status")?.asBoolean == true
        ) {
            // With no data object the labels stay as they are, but the dialog is still dismissed
            // below.
            val data = responseBody.get("data")?.asJsonObject
            if (data is JsonObject) {
                // If one of these fields is absent, asLong throws and the catch block reports the
                // error instead of filling the screen.
                val komisi = data.get("komisi_transaction_referral_premium")
                val bonus = data.get("komisi_upgrade_premium_from_referral")
                val price = data.get("biaya_upgrade_premium")
                val conveyorCommission = "Komisi Downline ${komisi.asLong.toCurrencyId(true)}"
                val amountCommission = "Bonus Downline ${bonus.asLong.toCurrencyId(true)}"
                val priceText = "Upgrade Seharga ${price.asLong.toCurrencyId(true)}"
                // Each lookup uses a safe call, so a layout without that id is skipped silently.
                val conveyorCommissionTextView = accountView.findViewById<TextView>(R.id.conveyorCommissionTextView)
                conveyorCommissionTextView?.text = conveyorCommission
                val amountCommissionTextView = accountView.findViewById<TextView>(R.id.amountCommissionTextView)
                amountCommissionTextView?.text = amountCommission
                val priceTextView = accountView.findViewById<MaterialButton>(R.id.priceTextView)
                priceTextView?.text = priceText
                val priceUpgradeButton = accountView.findViewById<MaterialButton>(R.id.priceTextView)
                priceUpgradeButton?.setOnClickListener(ClickHandler(25, accountUpgradeFragment))
            }
            // Dismissal happens only after the labels are set, so the dialog covers the screen
            // while it is being filled.
            accountUpgradeFragment.alertDialog?.dismiss()
            return
        }
        var settingError = responseBody?.get("message")?.asString ?: ""
        // A failed HTTP call takes its message from the error body only
        if (!response.raw().isSuccessful) {
            // An unparseable or null error body ends up as an empty message.
            val errorBody = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            settingError = errorBody?.message ?: ""
        }
        accountUpgradeFragment.alertDialog?.let {
            AlertDialogFragment.show(it, "Gagal", settingError, "error")
        }
    } catch (exception: Exception) {
        accountUpgradeFragment.alertDialog?.dismiss()
        accountUpgradeFragment.viewModel().showError(ErrorReporter.exception(exception, "GET:/setting"))
    }
}
