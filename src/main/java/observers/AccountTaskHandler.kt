/*
 * Turns a loaded member or bank transfer detail into labelled rows for the detail page's list. An
 * existing DepositAdapter is reused, or an empty one is attached first, and its rows are replaced.
 * money formats every amount field.
 */
package observers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.DepositAdapter
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesamaDetail
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import util.formatRupiah

/**
 * Shows a loaded record in [view]; kind 6 is a transfer on its detail page (member or bank), as
 * rows of the page's list.
 */
class AccountTaskHandler(private val view: View, private val kind: Int, private val fragment: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any other kind, or a fragment other than the transfer detail page, leaves the view
        // untouched.
        if (kind != 6 || fragment !is TransferDetailFragment) return
        // The transaction id is always a copyable row, and so is the account number for banks,
        // while Total is bold. A value of any other type returns before the list is looked up.
        val rows = when (value) {
            is TransferSesamaDetail -> arrayListOf(
                Detail("ID Transaksi", value.id_transaction, copied = true),
                Detail("Waktu", value.time, copied = false),
                Detail("Dari", value.from_customer.name + " (" + value.from_customer.phone + ")", copied = false),
                Detail("Kepada", value.to_customer?.let { it.name + " (" + it.phone + ")" }, copied = false),
                Detail("Nominal", money(value.nominal), copied = false),
                Detail("Biaya", money(value.fee), copied = false),
                Detail("Total", money(value.total), copied = false, isBold = true),
                Detail("Status", value.status, copied = false),
            )
            is TransferBankDetail -> arrayListOf(
                Detail("ID Transaksi", value.id_transaction, copied = true),
                Detail("Waktu", value.time, copied = false),
                Detail("Bank", value.product_name, copied = false),
                Detail("No. Rekening", value.no_rekening, copied = true),
                Detail("Nama", value.account_holder, copied = false),
                Detail("Nominal", money(value.nominal), copied = false),
                Detail("Biaya Admin", money(value.fee_admin), copied = false),
                Detail("Total", money(value.total), copied = false, isBold = true),
                Detail("Status", value.status, copied = false),
            )
            else -> return
        }
        // The rows are only built, not shown, when the view has no such list.
        val list = view.findViewById<RecyclerView>(R.id.recycler_item_pembelian) ?: return
        // Reusing the adapter means a newer value replaces the shown rows instead of adding to
        // them.
        val adapter = list.adapter as DepositAdapter? ?: DepositAdapter(ArrayList()).also { list.adapter = it }
        adapter.replace(rows)
    }

    /**
     * Any amount whose text parses as a decimal is accepted, and toLong drops the fraction, so
     * "15000.75" is formatted as 15000. A null or non-numeric amount gives "-".
     */
    private fun money(amount: Any?): String =
        amount?.toString()?.toBigDecimalOrNull()?.toLong()?.formatRupiah(true) ?: "-"
}
