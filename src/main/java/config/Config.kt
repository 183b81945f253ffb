package config

import android.content.Context
import id.lanmerio.whitelabel.R

/** The app's settings that the screens read: where the backend is. */
open class Config {
    /** The backend's base URL, a setting (R.string.base_url) that ends in "/". */
    fun baseUrlOf(context: Context): String = context.getString(R.string.base_url)
}
