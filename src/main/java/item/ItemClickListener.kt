/*
 * Chooses its work by kind: 4 pays the postpaid bill, and any other kind picks an operator. The
 * fragment is cast to the page matching the kind, so a mismatched pair throws ClassCastException.
 */
package item

import androidx.lifecycle.lifecycleScope
import app.purchase.PascabayarPayTask
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment
import kotlinx.coroutines.launch
import sheet.OnItemClickListener
import com.google.gson.JsonObject

/**
 * Kind 4: the postpaid bill paid with the PIN from its sheet; kind 5: the prepaid-postpaid page's
 * operator, whose products then load.
 */
class ItemClickListener(private val kind: Int, private val fragment: Any) : OnItemClickListener {
    override fun onItemClick(item: Any?) {
        if (kind == 4) {
            val page = fragment as PurchasePascabayarFragment
            page.loadingDialog?.showLoading(page.parentFragmentManager)
            // The item's string is passed as the PIN, and a null item becomes "null".
            page.lifecycleScope.launch { page.PascabayarPayTask(item.toString()) }
        } else {
            val page = fragment as PurchasePrabayarPostpaidFragment
            val operator = item as Operator
            // The operator is stored before its info is fetched, with a JSON body holding only
            // operator_id.
            page.getViewModel().selectedOperator.value = operator
            page.getViewModel().fetchOperatorInfo(page.accountViewModel, JsonObject().apply { addProperty("operator_id", operator.id) })
        }
    }
}
