package stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the phone's position, which this machine can't give (no GPS, and no Google Play
 * services behind the fused location client): a Robolectric shadow of LocationServices whose fused
 * client answers the last location with the place set by {@link #at}, and and a Geocoder ({@link Regency}) that
 * names that place's regency. Both are registered in robolectric.properties.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class DeviceLocation {
    private static Location last;
    private static Address place;

    /** The phone is at this latitude and longitude, in this regency (e.g. "Kota Bandung"), and the app may know it. */
    public static void at(double latitude, double longitude, String regency) {
        last = new Location("fused");
        last.setLatitude(latitude);
        last.setLongitude(longitude);
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setSubAdminArea(regency);
        place = address;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The Geocoder's answer for the phone's position: the place it is in. */
    @Implements(Geocoder.class)
    public static class Regency {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
        }
    }

    /** A fused client whose last location is the phone's; its other calls fail, as with no location service. */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (client, method, arguments) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(last == null ? null : new Location(last));
                        case "hashCode":
                            return System.identityHashCode(client);
                        case "equals":
                            return client == arguments[0];
                        case "toString":
                            return "DeviceLocation client";
                        default:
                            return Tasks.forException(new IllegalStateException("No location service for " + method.getName()));
                    }
                });
    }
}
