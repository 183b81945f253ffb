package sheets

import android.content.Context
import id.lanmerio.whitelabel.data.entities.Detail
import request.TransferRequest
import sheet.LoadingSheet
import sheet.PaymentSheets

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
        dialog.setContentView(PaymentSheets.content(dialog.context, PaymentSheets.rows(details), true, "Kirim") { pin ->
            dismiss()
            @Suppress("UNCHECKED_CAST")
            (selectListener as? (Any?) -> Any?)?.invoke(request(pin))
        })
    }
}
