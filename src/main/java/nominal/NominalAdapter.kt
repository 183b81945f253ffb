/*
 * Shows each preset amount after toPlainNumber, formatted as rupiah when it parses as a whole
 * number and as it stands otherwise. A tap passes that plain string to onPick.
 */
package nominal

import adapters.ItemAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.formatRupiah
import util.toPlainNumber

/** The amount selector's preset amounts (kind 12); a tapped one goes to [onPick]. */
class NominalAdapter(
    private val options: Array<CharSequence>?,
    private val onPick: (Any?) -> Any?,
    private val kind: Int,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    override fun getItemCount() = options?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        // options is non-null here, because a null array gives zero rows and so no binds.
        val amount = options!![position].toString().toPlainNumber()
        holder.title.text = amount.toLongOrNull()?.formatRupiah(true) ?: amount
        holder.subtitle.text = ""
        holder.itemView.setOnClickListener { onPick(amount) }
    }
}
