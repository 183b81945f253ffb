/*
 * Keeps a local copy of the view model's bank list, refreshed by an observer added while the
 * adapter is on a RecyclerView, and binds each method's name and vendor into a shared row holder.
 */
package adapter

import adapters.ItemAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import deposit.DepositViewModel
import id.lanmerio.whitelabel.data.entities.Bank

/** The deposit's payment methods, as the view model loads them; a tapped one goes to [onPick]. */
class DepositMethodAdapter(
    private val viewModel: DepositViewModel,
    private val onPick: (Any?) -> Any?,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    private val methods = ArrayList<Bank>()
    /**
     * Replaces the whole copy on each change; a null list empties it.
     */
    private val update = Observer<List<Bank>> {
        methods.clear()
        methods.addAll(it.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Attach and detach pair up, so observeForever, which ignores lifecycles, leaves no observer
     * once the list lets the adapter go.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = viewModel.bankList.observeForever(update)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = viewModel.bankList.removeObserver(update)

    override fun getItemCount() = methods.size

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        val method = methods[position]
        holder.title.text = method.payment_name ?: method.product_name
        holder.subtitle.text = method.vendor_payment.orEmpty()
        holder.itemView.setOnClickListener { onPick(method) }
    }
}
