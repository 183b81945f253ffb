package action

import androidx.lifecycle.lifecycleScope
import app.purchase.OmniPayTask
import app.purchase.postpaidPayment
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment
import kotlinx.coroutines.launch
import sheet.PaymentRequest

/**
 * Pays the order that a payment sheet confirms: kind 3 on the web purchase page, kind 4 on the
 * prepaid-postpaid page; the page's loading sheet shows the outcome.
 */
class ActionListener(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(request: Any?): Any? {
        val order = request as PaymentRequest
        if (kind == 3) {
            val fragment = target as PurchaseOmniFragment
            fragment.loadingDialog?.showLoading(fragment.parentFragmentManager)
            fragment.lifecycleScope.launch { fragment.OmniPayTask(order.invoice, order.pin, order.price) }
        } else {
            val fragment = target as PurchasePrabayarPostpaidFragment
            fragment.loadingDialog?.showLoading(fragment.parentFragmentManager)
            fragment.lifecycleScope.launch { postpaidPayment(fragment, order.invoice, order.price, order.pin) }
        }
        return Unit
    }
}
