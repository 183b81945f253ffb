package dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog

/** Confirmation dialogs with an icon; [callback] gets true for the positive button, false for the other. */
object DialogFactory {
    @JvmStatic
    fun createTwoButtonDialog(
        context: Context, title: String, message: String, icon: Drawable?,
        positive: String, negative: String, callback: (Boolean) -> Any?,
    ): AlertDialog = PickerDialog(context).twoButtons(title, message, icon, positive, negative, callback)

    @JvmStatic
    fun createSingleButtonDialog(
        context: Context, title: String, message: String, icon: Drawable?, positive: String, callback: (Boolean) -> Any?,
    ): AlertDialog = PickerDialog(context).oneButton(title, message, icon, positive, callback)

    /** Sets up [this] dialog with two buttons. */
    @JvmStatic
    fun <D : AlertDialog> D.twoButtons(title: String, message: String, icon: Drawable?, positive: String, negative: String, callback: (Boolean) -> Any?): D = apply {
        oneButton(title, message, icon, positive, callback)
        setButton(DialogInterface.BUTTON_NEGATIVE, negative) { _, _ -> callback(false) }
    }

    /** Sets up [this] dialog with one button. */
    @JvmStatic
    fun <D : AlertDialog> D.oneButton(title: String, message: String, icon: Drawable?, positive: String, callback: (Boolean) -> Any?): D = apply {
        setTitle(title)
        setMessage(message)
        setIcon(icon)
        setButton(DialogInterface.BUTTON_POSITIVE, positive) { _, _ -> callback(true) }
    }
}
