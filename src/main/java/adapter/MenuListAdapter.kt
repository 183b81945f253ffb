package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.lifecycle.Observer
import adapters.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.modelnetwork.Info
import menu.MainViewModel

/**
 * The home's product menu: the prepaid categories under "Prabayar", then the postpaid ones under
 * "Pascabayar", each opening its purchase page; a tap goes to [handler] with its group. Variant 1
 * lists information items instead, and a tap hands the item to its own listener.
 */
class MenuListAdapter(
    @JvmField val viewModel: MainViewModel,
    @JvmField val handler: (HomeProductGroup, HomeProduct) -> Unit,
    @JvmField val variant: Byte,
) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    /** Headers (a group) and products (a group and product), in order. */
    private val rows = ArrayList<Pair<HomeProductGroup, HomeProduct?>>()

    private val update = Observer<Any?> { rebuild() }

    /** The information items of variant 1, and who a tapped one goes to. */
    private val informations = ArrayList<Info>()
    private var onInformation: ((Any?) -> Any?)? = null

    constructor(viewModel: MainViewModel, onInformation: (Any?) -> Any?) : this(viewModel, { _, _ -> }, 1) {
        this.onInformation = onInformation
    }

    /** Shows [items] as the information list. */
    fun setInformation(items: List<Info>) {
        informations.clear()
        informations.addAll(items)
        notifyDataSetChanged()
    }

    /** The categories are followed while a list shows this adapter, so a home view that is gone leaves no observer behind. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (variant == 1.toByte()) return
        viewModel.prabayarCategories.observeForever(update)
        viewModel.pascabayarCategories.observeForever(update)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewModel.prabayarCategories.removeObserver(update)
        viewModel.pascabayarCategories.removeObserver(update)
    }

    /** The groups as HomeFragment's purchase page takes them. */
    fun groups(): List<HomeProductGroup> = viewModel.productGroups()

    private fun rebuild() {
        rows.clear()
        for (group in groups()) {
            rows.add(group to null)
            group.list.forEach { rows.add(group to it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (variant == 1.toByte()) informations.size else rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAdapter.Holder(parent)

    override fun onBindViewHolder(holder: ItemAdapter.Holder, position: Int) {
        if (variant == 1.toByte()) {
            val info = informations[position]
            holder.title.text = info.title
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.subtitle.text = ""
            holder.itemView.setOnClickListener { onInformation?.invoke(info) }
            return
        }
        val (group, product) = rows[position]
        if (product == null) {
            holder.title.text = group.category
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.subtitle.text = ""
            holder.itemView.setOnClickListener(null)
        } else {
            holder.title.text = product.product_name
            holder.title.setTypeface(null, Typeface.NORMAL)
            holder.subtitle.text = ""
            holder.itemView.setOnClickListener { handler(group, product) }
        }
    }
}
