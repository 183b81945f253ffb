package listeners

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import sheet.OnItemClickListener

/** The prepaid page's operator pick (kind 4): the operator's products load. */
class ItemClickListener(private val kind: Int, private val fragment: PurchasePrabayarFragment) : OnItemClickListener {
    override fun onItemClick(item: Any?) {
        val operator = item as Operator
        val viewModel = fragment.getViewModel()
        viewModel.selectedOperator.value = operator
        viewModel.fetchOperatorInfo(fragment.accountViewModel, JsonObject().apply { addProperty("operator_id", operator.id) })
    }
}
