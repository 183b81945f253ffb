package common

import android.content.Context
import config.Config
import imaging.ImageOptions

/** The settings that the product selectors read: the backend's address and the picture placeholder. */
object AppConfig : Config() {
    @JvmField val placeholder = ImageOptions()

    @JvmStatic
    fun baseUrl(context: Context): String = baseUrlOf(context)
}
