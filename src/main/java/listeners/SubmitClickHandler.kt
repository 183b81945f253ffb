package listeners

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.transfer.ValidateBankTransfer
import app.transfer.checkSesamaTransfer
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlinx.coroutines.launch

/**
 * A transfer form's check button: the destination ([input]) and the amount are checked with the
 * backend, a bank account (kind 3) or a member's number (kind 4); a missing one is shown instead.
 */
class SubmitClickHandler(
    private val view: View,
    private val fragment: Any,
    private val input: EditText,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val destination = input.text?.toString().orEmpty().trim()
        val amount = view.findViewById<EditText>(if (kind == 3) R.id.nominal_input else R.id.et_nominal)?.text?.toString().orEmpty()
        if (kind == 3) {
            val page = fragment as TransferBankFragment
            val sheet = page.loadingSheet ?: return
            val bank = page.bankTransfer
            if (!show(page, sheet, destination, amount, bank != null)) return
            page.lifecycleScope.launch { page.ValidateBankTransfer(amount, bank?.id?.toString().orEmpty(), destination) }
        } else {
            val page = fragment as TransferSesamaFragment
            val sheet = page.loadingSheet ?: return
            if (!show(page, sheet, destination, amount, true)) return
            page.lifecycleScope.launch { page.checkSesamaTransfer(destination, amount) }
        }
    }

    /** Shows the loading sheet, or what is missing; true when the check can go. */
    private fun show(page: androidx.fragment.app.Fragment, sheet: AlertDialogFragment, destination: String, amount: String, hasBank: Boolean): Boolean {
        if (sheet.isAdded) return false
        val missing = when {
            !hasBank -> "Pilih bank tujuan"
            destination.isEmpty() -> "Tujuan tidak boleh kosong"
            amount.isEmpty() -> "Nominal tidak boleh kosong"
            else -> null
        }
        if (missing != null) {
            AlertDialogFragment.showAlert(sheet, "Gagal", missing, "error")
        } else {
            sheet.setLoading()
        }
        sheet.show(page.parentFragmentManager, "sheet_loading")
        return missing == null
    }
}
