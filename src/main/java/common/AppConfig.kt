package common

import android.content.Context
import config.Config
import imaging.ImageOptions

/**
 * The settings that the product selectors and the web home read: the backend's address, the
 * picture placeholder, and the token server, the backend that signed the session.
 */
object AppConfig : Config() {
    @JvmField val placeholder = ImageOptions()

    @JvmStatic
    fun baseUrl(context: Context): String = baseUrlOf(context)

    /** The backend that signed the session: the backend's address. */
    @JvmStatic
    fun getTokenServer(context: Context): String = baseUrl(context)
}
