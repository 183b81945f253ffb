package layout

import android.view.View
import app.purchase.PurchaseViewModel

/** The postpaid page's binding: its view model. */
abstract class PascabayarBinding(view: View) : binding.ViewDataBinding(view) {
    @JvmField var viewModel: PurchaseViewModel? = null
}

/** The postpaid page's binding as generated; the page's views read the view model themselves. */
open class PascabayarBindingImpl(view: View) : PascabayarBinding(view)
