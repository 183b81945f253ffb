package dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import f.j_2

/** Confirmation dialogs with an icon; [callback] gets true for the positive button, false for the other. */
object DialogFactory {
    @JvmStatic
    fun createTwoButtonDialog(
        context: Context, title: String, message: String, icon: Drawable?,
        positive: String, negative: String, callback: (Boolean) -> Any?,
    ): j_2 = j_2(context).apply {
        setTitle(title)
        setMessage(message)
        setIcon(icon)
        setButton(DialogInterface.BUTTON_POSITIVE, positive) { _, _ -> callback(true) }
        setButton(DialogInterface.BUTTON_NEGATIVE, negative) { _, _ -> callback(false) }
    }

    @JvmStatic
    fun createSingleButtonDialog(
        context: Context, title: String, message: String, icon: Drawable?, positive: String, callback: (Boolean) -> Any?,
    ): j_2 = j_2(context).apply {
        setTitle(title)
        setMessage(message)
        setIcon(icon)
        setButton(DialogInterface.BUTTON_POSITIVE, positive) { _, _ -> callback(true) }
    }
}
