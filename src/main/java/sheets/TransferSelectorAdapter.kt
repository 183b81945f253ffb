package sheets

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.data.entities.Detail
import request.TransferRequest
import sheet.LoadingSheet

/**
 * The transfer's confirmation sheet: its details and the PIN; sending hands the confirmed transfer
 * to [selectListener].
 */
class TransferSelectorAdapter(context: Context, kind: Int) : LoadingSheet(context, kind) {
    @JvmField var selectListener: Any? = null

    /** A transfer to a member: the phone [number] of [name]. */
    fun setTransferDetails(details: List<Detail>, number: String, name: String, amount: String) =
        fill(details) { pin -> TransferRequest(number, name, amount, pin) }

    /** A transfer to the account of [holder] at the bank [bankCode]. */
    fun setTransferData(details: List<Detail>, bankCode: String, holder: String, amount: String) =
        fill(details) { pin -> TransferRequest(details.firstOrNull()?.values.orEmpty(), holder, amount, pin, bankCode) }

    private fun fill(details: List<Detail>, request: (String) -> TransferRequest) {
        val context = dialog.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        for (detail in details) layout.addView(TextView(context).apply { text = "${detail.keys}: ${detail.values}" })
        val pin = EditText(context)
        pin.hint = "PIN"
        pin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        layout.addView(pin)
        layout.addView(MaterialButton(context).apply {
            text = "Kirim"
            setOnClickListener {
                dismiss()
                @Suppress("UNCHECKED_CAST")
                (selectListener as? (Any?) -> Any?)?.invoke(request(pin.text.toString()))
            }
        })
        dialog.setContentView(layout)
    }
}
