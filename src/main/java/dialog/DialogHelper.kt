package dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog

/** Dialogs that ask before a change. */
object DialogHelper {
    /** Asks [message] under [title]; [positive] runs [onConfirm], [negative] only closes. */
    @JvmStatic
    fun createConfirmDialog(
        context: Context,
        title: String,
        message: String,
        icon: Drawable?,
        positive: String,
        negative: String,
        onConfirm: () -> Unit,
    ): AlertDialog = makeAlert(context, title, message, icon, positive, negative, onConfirm)
}
