package app.purchase

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import dialog.AlertDialogFragment
import format.CurrencyUtils
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.launch

/**
 * The prepaid page's purchase sheet: the terms, then the confirmation of product, number and price
 * with the PIN; paying turns it into the loading sheet that shows the order's outcome.
 */
class PurchaseConfirmSheet(private val fragment: PurchasePrabayarFragment) : AlertDialogFragment(fragment.requireContext()) {

    /** Shows what is bought for [number]; with vouchers, their codes are sent with the order. */
    fun showConfirm(account: Account?, product: Product, number: String, postpaid: Boolean, hasVoucher: Boolean, vouchers: List<*>?) {
        val context = fragment.requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        fun row(text: String) = TextView(context).also { it.text = text; layout.addView(it) }
        row(product.product_name.orEmpty())
        row("Nomor: $number")
        row("Harga: " + CurrencyUtils.formatCurrency(product.price, true))
        val codes = if (hasVoucher) vouchers.orEmpty().joinToString(",") else ""
        if (codes.isNotEmpty()) row("Voucher: $codes")
        val pin = EditText(context)
        pin.hint = "PIN"
        pin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        layout.addView(pin)
        val buy = MaterialButton(context)
        buy.text = "Bayar"
        buy.setOnClickListener {
            val pinValue = pin.text.toString()
            dismiss()
            val loading = fragment.loadingHelper
            loading?.setLoading()
            loading?.show(fragment.requireActivity().supportFragmentManager, "sheet_loading")
            fragment.lifecycleScope.launch { fragment.payCoroutine(number, pinValue, "", codes, product) }
        }
        layout.addView(buy)
        val dialog = sheetDialog
        dialog.setContentView(layout)
        if (!isAdded) show(fragment.requireActivity().supportFragmentManager, "sheet_prchase_prabayar")
    }
}
