/*
 * Looks up a colour resource's value through ContextCompat, as ColorUtils does.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value. */
object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
