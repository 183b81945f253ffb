package dialog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AlertDialog

/** A confirmation dialog whose positive button runs [onPositive]; the negative one closes it. */
fun makeAlert(
    context: Context,
    title: String,
    message: String,
    icon: Drawable?,
    positive: String,
    negative: String,
    onPositive: () -> Unit
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title)
    .setMessage(message)
    .setIcon(icon)
    .setPositiveButton(positive) { _, _ -> onPositive() }
    .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
    .create()
