package ui

import android.content.Context
import android.graphics.Typeface
import app.fonts.FontLoader

/** The input fields' font, as FontLoader gives it. */
object AppFonts {
    @JvmStatic
    fun typeface(context: Context): Typeface? = FontLoader.loadInputFont(context.resources)
}
