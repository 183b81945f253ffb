package dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import deposit.submitDeposit
import id.lanmerio.whitelabel.component.CpDepositSelector
import id.lanmerio.whitelabel.component.CpNominalSelector
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment
import kotlinx.coroutines.launch
import util.toPlainNumber

/**
 * The deposit's submit button (kind 6): with an amount and a payment method, the loading sheet
 * shows while the deposit is sent; a missing amount shows the selector's own message.
 */
class SubmitClickListener(
    private val nominalSelector: CpNominalSelector?,
    private val fragment: DepositFeatureFragment,
    private val fragmentManager: FragmentManager,
    private val depositSelector: CpDepositSelector?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val amount = nominalSelector?.nominal ?: return
        if (fragment.bank == null) {
            fragment.progressDialog?.let { if (!it.isAdded) AlertDialogFragment.showStatus(it, "Gagal", "Pilih metode pembayaran", "error") }
            return
        }
        fragment.progressDialog?.let {
            if (!it.isAdded) {
                it.setLoading()
                it.show(fragmentManager, "sheet_loading")
            }
        }
        fragment.lifecycleScope.launch { fragment.submitDeposit(amount.toPlainNumber()) }
    }
}
