package util

import android.Manifest

/** What the prayer screen needs to read the device's place. */
object LocationPermissions {
    @JvmField val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
