package listeners

import androidx.lifecycle.lifecycleScope
import app.purchase.selectOperator
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.launch
import sheet.OnItemClickListener

/**
 * The prepaid page's operator pick (kind 4): the omni page when the FF_OMNI flag is on and the
 * operator has one, otherwise the operator's products.
 */
class ItemClickListener(private val kind: Int, private val fragment: PurchasePrabayarFragment) : OnItemClickListener {
    override fun onItemClick(item: Any?) {
        fragment.lifecycleScope.launch { selectOperator(item as Operator, fragment) }
    }
}
