package adapters

import android.content.Context
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail

/**
 * The transfer history's rows: a transfer to a member by the receiver, or a bank transfer by its
 * bank and account, each with its amount, time and status. A tap goes to [onSelect].
 */
class TransferHistoryAdapter(private val context: Context, onSelect: Function1<Any?, Any?>, private val type: Int) :
    ItemAdapter(onSelect, 4) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (val item = items[position]) {
            is TransferSesamaDetail -> {
                holder.title.text = "${item.to_customer?.name.orEmpty()} ${item.to_customer?.phone.orEmpty()} · ${format.CurrencyUtils.formatCurrency(item.nominal?.toDoubleOrNull()?.toLong(), true)}"
                holder.subtitle.text = "${item.time.orEmpty()} · ${item.status.orEmpty()}"
            }
            is TransferBankDetail -> {
                holder.title.text = "${item.product_name.orEmpty()} ${item.no_rekening.orEmpty()} ${item.account_holder.orEmpty()} · ${format.CurrencyUtils.formatCurrency(item.nominal?.toDoubleOrNull()?.toLong(), true)}"
                holder.subtitle.text = "${item.time.orEmpty()} · ${item.status.orEmpty()}"
            }
        }
    }
}

/** Shows each page of the history (kinds 4 and 5) in its adapter. */
class HistoryBinder(private val adapter: ItemAdapter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(items: Any?): Any? {
        adapter.setItems((items as List<*>?).orEmpty())
        return Unit
    }
}
