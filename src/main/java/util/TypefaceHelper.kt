package util

import android.content.Context
import android.graphics.Typeface
import app.fonts.FontLoader

/** The input fields' font, as FontLoader gives it. */
object TypefaceHelper {
    @JvmStatic
    fun load(context: Context): Typeface? = FontLoader.loadInputFont(context.resources)
}
