package adapters

import app.clicks.ClickDispatcher
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.modelnetwork.Product

/**
 * A sheet's list of choices. A tap goes through ClickDispatcher by the row's kind: an account (11),
 * a home product (12), a labelled value (13) or a product (15), each to [onItemClickListener];
 * other rows straight to it.
 */
open class SheetAdapter(@JvmField val onItemClickListener: Function1<Any?, Any?>) : ItemAdapter(onItemClickListener, 1) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        val click = when (item) {
            is id.lanmerio.whitelabel.model.Account -> ClickDispatcher(this, 11, item)
            is HomeProduct -> ClickDispatcher(this, 12, item)
            is Detail -> ClickDispatcher(this, 13, item)
            is Product -> ClickDispatcher(item, 15, this)
            else -> null
        }
        if (click != null) holder.itemView.setOnClickListener(click)
    }
}
