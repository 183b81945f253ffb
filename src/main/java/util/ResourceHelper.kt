package util

import android.content.Context
import androidx.core.content.ContextCompat

/** The app's drawables, themed for the context. */
object ResourceHelper {
    @JvmStatic
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}
