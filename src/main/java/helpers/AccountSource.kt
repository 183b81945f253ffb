package helpers

import holders.Placeholder

/** Where the prepaid page's account comes from when the session has none: the stored user info. */
object AccountSource {
    @JvmField val instance = Placeholder()
}
