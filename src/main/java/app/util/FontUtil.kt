/*
 * Hands out the app's input typeface, as AppFonts gives it for a context.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import ui.AppFonts

/** The app's input font. */
object FontUtil {
    @JvmStatic
    fun getTypeface(context: Context): Typeface? = AppFonts.typeface(context)
}
