/*
 * Reads a colour resource's value through ContextCompat for the given context.
 */
package common

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
