package listeners

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/** The electricity customer confirmed (kind 4): the sheet closes and the product can be picked. */
class SessionListener(private val kind: Int, private val fragment: PurchasePrabayarFragment) : (Any?) -> Any? {
    override fun invoke(agreed: Any?): Any? {
        fragment.sessionHelper?.dismiss()
        return Unit
    }
}
