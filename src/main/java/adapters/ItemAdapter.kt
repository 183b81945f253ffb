package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.BankTransfer
import id.lanmerio.whitelabel.modelnetwork.ContactCenter
import id.lanmerio.whitelabel.modelnetwork.Operator

/**
 * A list of picks: care-center channels (variant 0) or labelled values such as report categories.
 * A tap hands the row's item to [resultCallback] when one is set, else to [callback].
 */
open class ItemAdapter(
    @JvmField val callback: Function1<Any?, Any?>?,
    @JvmField val variant: Byte,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    @JvmField val items = ArrayList<Any?>()
    @JvmField var resultCallback: Function1<Any?, Any?>? = null

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_text_row, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.item_row_title)
        val subtitle: TextView = itemView.findViewById(R.id.item_row_subtitle)
    }

    /** Shows [rows] instead of the current rows. */
    fun setItems(rows: List<Any?>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    /** The list differ of a product list, when one hands rows to it. */
    @JvmField var differ: Any? = null

    /** [count] rows were put in from the top. */
    fun refresh(count: Int) = notifyItemRangeInserted(0, count)

    /** Rows were added at [start]. */
    fun f(start: Int, count: Int) = notifyItemRangeInserted(start, count)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        when (item) {
            is ContactCenter -> {
                holder.title.text = item.name
                holder.subtitle.text = item.type
            }
            is Operator -> {
                holder.title.text = item.product_name
                holder.subtitle.text = ""
            }
            is BankTransfer -> {
                holder.title.text = item.product_name
                holder.subtitle.text = ""
            }
            is Detail -> {
                holder.title.text = item.values
                holder.subtitle.text = ""
            }
            is id.lanmerio.whitelabel.modelnetwork.Product -> {
                holder.title.text = item.product_name
                holder.subtitle.text = format.CurrencyUtils.formatCurrency(item.price, true)
            }
            else -> {
                holder.title.text = item?.toString() ?: ""
                holder.subtitle.text = ""
            }
        }
        holder.itemView.setOnClickListener { (resultCallback ?: callback)?.invoke(item) }
    }
}
