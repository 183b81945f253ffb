package formatting

import androidx.core.text.HtmlCompat

/** Text with its HTML marks (bold, line breaks) shown as such. */
object TextFormatter {
    @JvmStatic
    fun format(owner: Any?, text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
