package common

import imaging.ImageOptions

/** The app's picture loading options. */
object ImageDefaults {
    @JvmField val requestOptions = ImageOptions()
}
