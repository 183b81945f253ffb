/*
 * Starts a postpaid inquiry on click, using the view model's product and the selector's amount
 * converted by toPlainNumber.
 */
package listener

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.purchase.postpaidInquiry
import id.lanmerio.whitelabel.component.CpNominalSelector
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment
import kotlinx.coroutines.launch
import util.toPlainNumber

/** The prepaid-postpaid page's check button (kind 1): the number and amount are checked for the chosen product. */
class ButtonClickHandler(
    private val nominalSelector: CpNominalSelector?,
    private val fragment: PurchasePrabayarPostpaidFragment,
    private val input: EditText,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no product or no amount, the click returns silently before the loading dialog
        // appears.
        val product = fragment.getViewModel().product.value ?: return
        val amount = nominalSelector?.nominal?.toPlainNumber() ?: return
        // Loading shows before the coroutine starts, and postpaidInquiry reports the outcome.
        fragment.loadingDialog?.showLoading(fragment.parentFragmentManager)
        fragment.lifecycleScope.launch {
            // input must be a TextInputEditText, or the cast throws.
            postpaidInquiry(fragment, input.text.toString(), input as com.google.android.material.textfield.TextInputEditText, amount, product as Product)
        }
    }
}
