package selector

import id.lanmerio.whitelabel.component.CpPrabayarSelector
import id.lanmerio.whitelabel.modelnetwork.Operator

/** An operator picked on the prepaid selector's sheet (kind 18): shown on the selector and handed on. */
class SelectorCallback(private val kind: Int, private val selector: CpPrabayarSelector) : (Any?) -> Any? {
    override fun invoke(picked: Any?): Any? {
        val operator = picked as Operator
        selector.dropdownSheet.dismiss()
        selector.purchaseViewModel?.prefixLiveData?.value = listOf(operator)
        selector.onItemClickListener?.onItemClick(operator)
        return Unit
    }
}
