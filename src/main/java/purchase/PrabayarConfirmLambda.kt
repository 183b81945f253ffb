package purchase

import app.purchase.ConfirmCallback
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

/** Buying after the terms sheet: the product goes on to the confirmation with the PIN. */
class PrabayarConfirmLambda(
    private val fragment: PurchasePrabayarFragment,
    private val product: Product,
    private val hasVoucher: Boolean,
) : ConfirmCallback() {
    override fun invoke(confirmed: Any?): Any? {
        if (confirmed == true) {
            fragment.purchaseSheet.showConfirm(fragment.userInfo, product, fragment.destinationNumber.text.toString(), false, hasVoucher, fragment.voucherResults)
        }
        return Unit
    }
}
