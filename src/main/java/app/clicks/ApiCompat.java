/*
 * Static wrappers that each forward to one platform call: typed Bundle reads of a profile picture
 * Uri and of a voucher list, a reverse geocode, and registration of a back callback.
 */
package app.clicks;

import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import id.lanmerio.whitelabel.model.Voucher;

import java.util.ArrayList;

public abstract class ApiCompat {
    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static ArrayList getVoucherList(Bundle bundle) {
        return bundle.getParcelableArrayList("data_voucher", Voucher.class);
    }

    public static void getFromLocation(Geocoder geocoder, double latitude, double longitude, GeocodeResultListener geocodeResultListener) {
        // Asks for at most one address; the result arrives through the listener's onGeocode, not
        // as a return value.
        geocoder.getFromLocation(latitude, longitude, 1, geocodeResultListener);
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, android.window.OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, onBackInvokedCallback);
    }
}
