package app.account.tasks

import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/** The prepaid page's products as they load (kind 2): the product list shows them. */
class ViewObserverLambda(
    private val fragment: PurchasePrabayarFragment,
    private val kind: Int,
    private val category: PrabayarCategory?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(products: Any?): Any? {
        fragment.adapter?.setItems((products as List<Product>?).orEmpty())
        return Unit
    }
}
