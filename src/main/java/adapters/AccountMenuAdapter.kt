package adapters

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.account.tasks.HomeViewModel
import id.lanmerio.whitelabel.model.Account
import id.lanmerio.whitelabel.model.ListAccount

/**
 * The account tab's menu: each group's title row, then its entries with their value in its colour
 * and icon. A tap on an entry that opens something goes to [onSelect].
 */
class AccountMenuAdapter(private val model: HomeViewModel, private val onSelect: Function1<Any?, Any?>) :
    ItemAdapter(onSelect, 2) {

    /** Shows the groups of the model's menu. */
    fun load() = setItems(model.accountMenu.value.orEmpty().flatMap { listOf(it) + it.menu })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener(null)
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        when (item) {
            is ListAccount -> {
                holder.title.text = item.title
                holder.subtitle.text = ""
            }
            is Account -> {
                holder.title.text = item.title
                holder.subtitle.text = item.subtitle ?: ""
                if (item.color != 0) holder.subtitle.setTextColor(ContextCompat.getColor(holder.itemView.context, item.color))
                holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, item.extra as? Drawable, null)
                if (item.enabled) holder.itemView.setOnClickListener { onSelect.invoke(item) }
            }
        }
    }
}
