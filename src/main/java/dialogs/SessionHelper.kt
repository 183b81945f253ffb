package dialogs

import android.content.Context
import id.lanmerio.whitelabel.data.entities.Detail
import sheet.LoadingSheet
import sheet.PaymentSheets

/**
 * The prepaid page's electricity customer sheet: the customer's details with a button to go on;
 * [listener] takes the answer.
 */
class SessionHelper(context: Context) : LoadingSheet(context) {
    fun setDetails(details: List<Detail>) {
        content = { _: Any? -> (listener as? (Any?) -> Any?)?.invoke(true) }
        PaymentSheets.fill(this, details, null, null)
    }
}
