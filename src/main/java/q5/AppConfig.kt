package q5

import android.content.Context
import config.Config

/** The settings that the web home reads: the token server is the backend that signed the session. */
object AppConfig : Config() {
    @JvmStatic
    fun getTokenServer(context: Context): String = baseUrlOf(context)
}
