package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import adapters.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.data.entities.Detail

/** A deposit's detail rows: label and value, bold where the row says so. */
class DepositAdapter(@JvmField val items: ArrayList<Detail>) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    /** Takes the position of a tapped row, where a list opens its rows. */
    @JvmField var onClick: ((Int) -> Unit)? = null

    /** Shows [rows] instead of the current ones. */
    fun replace(rows: List<Detail>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        val row = items[position]
        holder.title.text = row.keys
        holder.subtitle.text = row.values
        holder.subtitle.setTypeface(null, if (row.isBold == true) Typeface.BOLD else Typeface.NORMAL)
        onClick?.let { open -> holder.itemView.setOnClickListener { open(holder.bindingAdapterPosition) } }
    }
}
