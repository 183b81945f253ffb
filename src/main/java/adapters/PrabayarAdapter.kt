package adapters

import app.clicks.ClickListener
import app.clicks.PrabayarSelectListener
import app.purchase.PurchaseViewModel

/**
 * The prepaid page's products; a tapped active product goes, through ClickDispatcher, to the page
 * that [clickListener] names.
 */
class PrabayarAdapter(@JvmField val viewModel: PurchaseViewModel) : SheetAdapter(PrabayarSelectListener(null)) {
    @JvmField var clickListener: Any? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (onItemClickListener as PrabayarSelectListener).target = (clickListener as ClickListener?)?.fragment
        super.onBindViewHolder(holder, position)
    }
}
