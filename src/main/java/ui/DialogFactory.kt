package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog

/** A confirmation with an icon, as dialog.DialogFactory makes it; [callback] gets true for [positive]. */
object DialogFactory {
    @JvmStatic
    fun create(
        context: Context, title: String, message: String, icon: Drawable?,
        positive: String, negative: String, callback: (Boolean) -> Any?,
    ): AlertDialog = dialog.DialogFactory.createTwoButtonDialog(context, title, message, icon, positive, negative, callback)
}
