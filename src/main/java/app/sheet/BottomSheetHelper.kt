package app.sheet

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.PaymentSheets

/**
 * The prayer screen's bottom sheet: shows a message with one button, or content that the screen
 * puts into [dialog] itself.
 */
open class BottomSheetHelper(@JvmField val context: Context) {
    @JvmField val dialog = BottomSheetDialog(context)

    /** Shows [message]; the button runs [onClick], which usually dismisses the sheet. */
    fun show(message: String, onClick: View.OnClickListener) {
        dialog.setContentView(PaymentSheets.content(context, listOf(message), false, "OK") { onClick.onClick(null) })
        dialog.show()
    }

    /** Kotlin callers' form: the button dismisses the sheet and then runs [onDismiss]. */
    fun o(message: String, onDismiss: () -> Unit) = show(message) { dismiss(); onDismiss() }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    fun close() = dismiss()
}
