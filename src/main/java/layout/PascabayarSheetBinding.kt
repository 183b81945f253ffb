package layout

import android.view.View
import android.widget.TextView
import app.purchase.PurchaseViewModel
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.R

/** The postpaid bill sheet's binding: its total and its two buttons, and the view model. */
abstract class PascabayarSheetBinding(view: View) : binding.ViewDataBinding(view) {
    @JvmField var viewModel: PurchaseViewModel? = null
    @JvmField val totalText: TextView = view.findViewById(R.id.tv_inquiry_total)
    @JvmField val leftButton: MaterialButton = view.findViewById(R.id.btn_inquiry_cancel)
    @JvmField val rightButton: MaterialButton = view.findViewById(R.id.btn_inquiry_pay)

    companion object {
        /** The binding's default state, which the page reads before inflating it. */
        @JvmField val initMarker = 0
    }
}

/** The bill sheet's binding as generated: the rows show the view model's bill details. */
open class PascabayarSheetBindingImpl(view: View) : PascabayarSheetBinding(view) {
    private val rows = adapter.DepositAdapter(ArrayList())
    private var bound: PurchaseViewModel? = null

    init {
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_inquiry_detail).adapter = rows
    }

    override fun executeBindings() {
        super.executeBindings()
        val model = viewModel
        if (model != null && model !== bound) {
            bound = model
            model.details.observeForever { rows.replace(it.orEmpty()) }
        }
    }
}
