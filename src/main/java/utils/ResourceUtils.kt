/*
 * Gives a colour resource's value, resolved for the context's theme.
 */
package utils

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value. */
object ResourceUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
