package sheet

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import format.CurrencyUtils
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.data.entities.Detail

/** An order to pay, as the payment sheet hands it to the page: invoice, PIN and price. */
data class PaymentRequest(val invoice: String, val pin: String, val price: String)

object PaymentSheets {
    /**
     * A sheet's content: its [rows], a PIN field when [withPin], and a button named [action] that
     * hands the typed PIN to [onGo].
     */
    @JvmStatic
    fun content(context: Context, rows: List<String>, withPin: Boolean, action: String, onGo: (String) -> Unit): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        rows.forEach { row -> layout.addView(TextView(context).apply { text = row }) }
        val pin = EditText(context)
        if (withPin) {
            pin.hint = "PIN"
            pin.id = R.id.payment_pin
            pin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            layout.addView(pin)
        }
        layout.addView(MaterialButton(context).apply {
            text = action
            setOnClickListener { onGo(pin.text.toString()) }
        })
        return layout
    }

    /** A row per detail, "label: value". */
    @JvmStatic
    fun rows(details: List<Detail>): List<String> = details.map { "${it.keys}: ${it.values}" }

    /**
     * Fills [sheet] with the order's rows, its total and a PIN field; paying hands it to content.
     * Without a price the rows are only shown, and the button goes on.
     */
    @JvmStatic
    fun fill(sheet: LoadingSheet, details: List<Detail>, price: Long?, invoice: String?) {
        val rows = rows(details) + listOfNotNull(price?.let { "Total: " + CurrencyUtils.formatCurrency(it, true) })
        sheet.dialog.setContentView(content(sheet.dialog.context, rows, price != null, if (price != null) "Bayar" else "Lanjut") { pin ->
            sheet.dismiss()
            @Suppress("UNCHECKED_CAST")
            (sheet.content as? (Any?) -> Any?)?.invoke(PaymentRequest(invoice.orEmpty(), pin, (price ?: 0L).toString()))
        })
    }
}
