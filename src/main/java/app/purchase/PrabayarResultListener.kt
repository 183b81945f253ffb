/*
 * Handles a fragment result for the prepaid purchase screen. Type 0 copies a voucher list into the
 * fragment. Any other type copies one number into one of the two destination fields.
 */
package app.purchase

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.clicks.ApiCompat
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

class PrabayarResultListener(
    private val fragment: PurchasePrabayarFragment,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            0 -> {
                // Result berupa daftar Voucher (Parcelable)
                val vouchers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ApiCompat.getVoucherList(bundle)
                else
                    bundle.getParcelableArrayList<Voucher>("data_voucher") ?: arrayListOf<Voucher>()
                // The list is stored before display so the fragment keeps the same list it shows.
                fragment.voucherResults = vouchers
                fragment.updateVoucherDisplay(vouchers)
            }
            else -> {
                val startNumber = bundle.getString("nilai_awal")
                // A non-empty "nilai_awal" fills the first field, and otherwise "nilai_akhir" goes
                // into the second field.
                if (startNumber != null && startNumber.isNotEmpty()) {
                    fragment.destinationNumber.setText(bundle.getString("nilai_awal"))
                } else {
                    fragment.destinationNumberSecond.setText(bundle.getString("nilai_akhir"))
                }
            }
        }
    }
}
