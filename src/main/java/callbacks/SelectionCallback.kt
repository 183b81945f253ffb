package callbacks

import id.lanmerio.whitelabel.component.CpPascabayarSelector
import id.lanmerio.whitelabel.modelnetwork.Pascabayar

/** A postpaid product picked on its selector (kind 17): kept as the chosen one and handed on. */
class SelectionCallback(private val kind: Int, private val selector: CpPascabayarSelector) : (Any?) -> Any? {
    override fun invoke(picked: Any?): Any? {
        val product = picked as Pascabayar
        selector.purchaseViewModel?.selectedPascabayar?.value = product
        selector.onItemClickListener?.onItemClick(product)
        return Unit
    }
}
