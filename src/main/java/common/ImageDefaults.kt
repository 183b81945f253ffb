package common

import android.content.Context
import id.lanmerio.whitelabel.R
import imaging.ImageOptions

/** The app's picture loading options. */
object ImageDefaults {
    @JvmField val requestOptions = ImageOptions()

    /** Where the backend serves its pictures: the backend's address. */
    @JvmStatic
    fun baseUrl(context: Context): String = context.getString(R.string.base_url)
}
