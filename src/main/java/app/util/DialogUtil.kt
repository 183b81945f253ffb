package app.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import androidx.core.text.HtmlCompat

/** A dialog of HTML text with agree and cancel; the answer (true or false) goes to [onAnswer]. */
object DialogUtil {
    @JvmStatic
    fun createHtmlDialog(context: Context, html: String, onAnswer: (Any?) -> Any?): Dialog =
        AlertDialog.Builder(context)
            .setMessage(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setPositiveButton("Setuju") { _, _ -> onAnswer(true) }
            .setNegativeButton("Batal") { _, _ -> onAnswer(false) }
            .create()
}
