/*
 * Observes a transaction's detail load for the detail page, with the branch fixed by the kind
 * given at construction. Kind 1 shows the failure message on the fragment's loading sheet. Other
 * kinds turn a prepaid or postpaid record into label rows for the page's list adapter.
 */
package app.purchase

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.DepositAdapter
import dialog.AlertDialogFragment
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import util.formatRupiah

/** A transaction's detail page: kind 0 shows the loaded record as rows, kind 1 a failed load. */
class DetailObserver(private val view: View, private val fragment: DetailPurchaseFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any kind other than 1 takes the record branch, not only 0.
        if (kind == 1) {
            val sheet = fragment.loadingDialog
            // Nothing shows when the message or the sheet is null, and the record branch is
            // skipped either way.
            if (value != null && sheet != null) AlertDialogFragment.showStatus(sheet, "Gagal", value.toString(), "error")
            return
        }
        // Only prepaid records get a serial-number row; a value of any other type leaves the list
        // as it was.
        val rows = when (value) {
            is DataPrabayar -> arrayListOf(
                Detail("Produk", value.product_name, copied = false, isBold = true),
                Detail("Nomor Tujuan", value.customer_number, copied = true),
                Detail("Harga", value.price?.formatRupiah(true), copied = false),
                Detail("Status", value.status, copied = false),
                Detail("SN", value.sn, copied = true),
                Detail("Waktu", value.created_at, copied = false),
            )
            is DataPascabayar -> arrayListOf(
                Detail("Produk", value.product_name, copied = false, isBold = true),
                Detail("No. Pelanggan", value.customer_number, copied = true),
                Detail("Total", value.price?.formatRupiah(true), copied = false),
                Detail("Status", value.status, copied = false),
                Detail("Waktu", value.created_at, copied = false),
            )
            else -> return
        }
        val list = view.findViewById<RecyclerView>(R.id.recycler_item_pembelian) ?: return
        // Reuses the list's adapter, so a second load replaces the rows; a new adapter starts
        // empty until replace fills it.
        val adapter = list.adapter as DepositAdapter? ?: DepositAdapter(ArrayList()).also { list.adapter = it }
        adapter.replace(rows)
    }
}
