package resource

import android.content.Context

/** A colour resource's value, as the prepaid-postpaid page reads it. */
object ResourceUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = utils.ResourceUtils.getColor(context, colorRes)

    /** A drawable resource. */
    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): android.graphics.drawable.Drawable? = compat.DrawableCompat.getDrawable(context, drawableRes)
}
