package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import compat.DrawableCompat

/** A drawable resource, as the purchase pages' dialogs take it. */
object DrawableHelper {
    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? = DrawableCompat.getDrawable(context, drawableRes)
}
