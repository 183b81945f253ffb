package layout

import android.view.View
import app.purchase.PurchaseViewModel

/** The prepaid-postpaid page's binding: its view model. */
abstract class PrabayarBinding(view: View) : binding.ViewDataBinding(view) {
    @JvmField var viewModel: PurchaseViewModel? = null
}

/** The prepaid-postpaid page's binding as generated; the page's views read the view model themselves. */
open class PrabayarBindingImpl(view: View) : PrabayarBinding(view)
