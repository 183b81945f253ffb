package utils

import android.content.Context
import android.graphics.Typeface
import app.fonts.FontLoader

/** The input fields' font, as FontLoader gives it. */
object FontUtils {
    @JvmStatic
    fun getTypeface(context: Context): Typeface? = FontLoader.loadInputFont(context.resources)
}
