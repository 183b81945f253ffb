package app.sheet

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The prayer screen's bottom sheet: shows a message with one button, or content that the screen
 * puts into [dialog] itself.
 */
open class BottomSheetHelper(@JvmField val context: Context) {
    @JvmField val dialog = BottomSheetDialog(context)

    /** Shows [message]; the button runs [onClick], which usually dismisses the sheet. */
    fun show(message: String, onClick: View.OnClickListener) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        val text = TextView(context)
        text.text = message
        val button = Button(context)
        button.text = "OK"
        button.setOnClickListener(onClick)
        layout.addView(text)
        layout.addView(button)
        dialog.setContentView(layout)
        dialog.show()
    }

    /** Kotlin callers' form: the button dismisses the sheet and then runs [onDismiss]. */
    fun o(message: String, onDismiss: () -> Unit) = show(message) { dismiss(); onDismiss() }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    fun close() = dismiss()
}
