package app.util

import app.features.FeatureSet

/** The agreement labels' link maker. */
object TextLinks {
    @JvmField val formatter = FeatureSet()
}
