package location

import android.content.Context
import android.location.Geocoder
import java.util.Locale

/** The prayer screen's geocoder for the device's place. */
class LocationAdapter(context: Context) {
    @JvmField val geocoder = Geocoder(context, Locale.getDefault())
}
