package app.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import dialog.AlertDialogFragment
import format.CurrencyUtils
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.launch
import sheet.PaymentSheets

/**
 * The prepaid page's purchase sheet: the terms, then the confirmation of product, number and price
 * with the PIN; paying turns it into the loading sheet that shows the order's outcome.
 */
class PurchaseConfirmSheet(private val fragment: PurchasePrabayarFragment) : AlertDialogFragment(fragment.requireContext()) {

    /** Shows what is bought for [number]; vouchers are then ordered one by one, each with its code. */
    fun showConfirm(account: Account?, product: Product, number: String, postpaid: Boolean, hasVoucher: Boolean, vouchers: List<*>?) {
        val batch = if (hasVoucher) ArrayList(vouchers.orEmpty().filterIsInstance<Voucher>()) else ArrayList()
        val codes = batch.joinToString(",") { it.serial_number.orEmpty() }
        val rows = listOf(product.product_name.orEmpty(), "Nomor: $number", "Harga: " + CurrencyUtils.formatCurrency(product.price, true)) +
            listOfNotNull(codes.takeIf { it.isNotEmpty() }?.let { "Voucher: $it" })
        val layout = PaymentSheets.content(fragment.requireContext(), rows, true, "Bayar") { pinValue ->
            dismiss()
            val loading = fragment.loadingHelper
            loading?.setLoading()
            loading?.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")
            fragment.lifecycleScope.launch {
                if (batch.isEmpty()) fragment.payCoroutine(number, pinValue, "", codes, product)
                else fragment.voucherBatchCoroutine(batch, MutableLiveData(0), HashMap(), number, pinValue, product)
            }
        }
        // The product's tap has shown the sheet already; this fills it.
        sheetDialog.setContentView(layout)
    }
}
