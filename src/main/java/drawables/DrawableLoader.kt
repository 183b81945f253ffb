/*
 * Loads a drawable resource through ContextCompat, which may return null.
 */
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object DrawableLoader {
    @JvmStatic
    fun get(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
