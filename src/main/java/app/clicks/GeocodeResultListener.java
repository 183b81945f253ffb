/*
 * Receives the asynchronous reverse-geocode result for JadwalSholatFragment. It takes the
 * sub-admin area of the first address, or an empty string when that is null, and stores it as the
 * view model's selected city name. It then starts a FetchCitySuspend coroutine in the view model's
 * scope. An empty address list leaves the city name unchanged and starts nothing.
 */
package app.clicks;

import android.location.Address;
import android.location.Geocoder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import app.alarm.AlarmViewModel;
import app.alarm.FetchCitySuspend;

import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

import java.util.List;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final JadwalSholatFragment fragment;

    public GeocodeResultListener(JadwalSholatFragment jadwalSholatFragment) {
        this.fragment = jadwalSholatFragment;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List<Address> addresses) {
        JadwalSholatFragment jadwalSholatFragment = this.fragment;
        if (!addresses.isEmpty()) {
            AlarmViewModel viewModel = jadwalSholatFragment.getViewModel();
            String subAdminArea = addresses.get(0).getSubAdminArea();
            viewModel.selectedCityName = subAdminArea == null ? "" : subAdminArea;
            AlarmViewModel viewModel2 = jadwalSholatFragment.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCitySuspend(viewModel2, null));
        }
    }
}
