package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail

/** A deposit's detail rows: label and value, bold where the row says so. */
class DepositAdapter(@JvmField val items: ArrayList<Detail>) : RecyclerView.Adapter<DepositAdapter.Holder>() {

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_text_row, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.item_row_title)
        val subtitle: TextView = itemView.findViewById(R.id.item_row_subtitle)
    }

    /** Shows [rows] instead of the current ones. */
    fun replace(rows: List<Detail>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        holder.title.text = row.keys
        holder.subtitle.text = row.values
        holder.subtitle.setTypeface(null, if (row.isBold == true) Typeface.BOLD else Typeface.NORMAL)
    }
}
