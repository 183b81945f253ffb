package sheet

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import format.CurrencyUtils
import id.lanmerio.whitelabel.data.entities.Detail

/** An order to pay, as the payment sheet hands it to the page: invoice, PIN and price. */
data class PaymentRequest(val invoice: String, val pin: String, val price: String)

object PaymentSheets {
    /**
     * Fills [sheet] with the order's rows, its total and a PIN field; paying hands it to content.
     * Without a price the rows are only shown, and the button goes on.
     */
    @JvmStatic
    fun fill(sheet: LoadingSheet, details: List<Detail>, price: Long?, invoice: String?) {
        val context = sheet.dialog.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        for (detail in details) {
            layout.addView(TextView(context).apply { text = "${detail.keys}: ${detail.values}" })
        }
        val pin = EditText(context)
        if (price != null) {
            layout.addView(TextView(context).apply { text = "Total: " + CurrencyUtils.formatCurrency(price, true) })
            pin.hint = "PIN"
            pin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            layout.addView(pin)
        }
        layout.addView(MaterialButton(context).apply {
            text = if (price != null) "Bayar" else "Lanjut"
            setOnClickListener {
                sheet.dismiss()
                @Suppress("UNCHECKED_CAST")
                (sheet.content as? (Any?) -> Any?)?.invoke(PaymentRequest(invoice.orEmpty(), pin.text.toString(), (price ?: 0L).toString()))
            }
        })
        sheet.dialog.setContentView(layout)
    }
}
