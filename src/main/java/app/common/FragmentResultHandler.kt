/*
 * Puts a scanned code from a fragment result into ManageVoucherFragment's voucher list, filling
 * the first row without a serial number or else appending a voucher while below the fragment's
 * maximum.
 */
package app.common

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment

/** A scanned barcode (kind 9) fills the first empty voucher row, or adds a row while there is room. */
class FragmentResultHandler(private val kind: Int, private val fragment: ManageVoucherFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The code is read under "barcode", else "data"; with neither, the result is ignored.
        val code = result.getString("barcode") ?: result.getString("data") ?: return
        val adapter = fragment.adapter ?: return
        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as ArrayList<Voucher>
        val empty = items.indexOfFirst { it.serial_number.isNullOrEmpty() }
        if (empty >= 0) {
            items[empty].serial_number = code
            adapter.notifyItemChanged(empty)
        } else if (items.size < fragment.maxVoucherCount) {
            // Numbering is one-based: with 3 rows the new voucher gets 4, and it joins both the
            // adapter's list and the fragment's vouchers.
            val voucher = Voucher(items.size + 1, code)
            items.add(voucher)
            fragment.vouchers.add(voucher)
            adapter.notifyItemInserted(items.size - 1)
            fragment.updateVoucherCount(items.size)
        }
        fragment.saveVoucherButton?.isEnabled = true
    }
}
