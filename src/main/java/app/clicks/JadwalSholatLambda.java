/*
 * Carries the callbacks of JadwalSholatFragment as one Kotlin function of one argument, with the
 * type fixed at construction choosing which handler receives the value. Type 0 reverse-geocodes a
 * device location into the view model's city name and starts a city fetch. Type 1 reacts to status
 * strings, type 2 shows a new alarm list, and type 3 stores a prayer schedule and schedules
 * alarms. Type 4 enables or disables the schedule layout depending on whether a city arrived, and
 * any other type consumes an alarm event. Each handler works on the same fragment and returns
 * Unit. Where a handler needs a fragment view or helper that is still null, it throws an exception
 * naming that field.
 */
package app.clicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmViewModel;
import app.alarm.FetchCitySuspend;
import app.dialog.DialogUtils;
import app.event.ConsumableEvent;
import app.sheet.BottomSheetHelper;

import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.data.entities.ResponseCity;
import id.lanmerio.whitelabel.data.entities.ResponsePrayerSchedule;
import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JadwalSholatLambda extends Lambda implements Function1 {
    public final int type;
    public final JadwalSholatFragment fragment;

    public JadwalSholatLambda(JadwalSholatFragment jadwalSholatFragment, int type) {
        super(1);
        this.type = type;
        this.fragment = jadwalSholatFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is cast to the type the chosen handler expects; a value of any other type
        // fails here with ClassCastException.
        switch (this.type) {
            case 0:
                return onLocation((Location) obj);
            case 1:
                return onStatus((String) obj);
            case 2:
                return onAlarms((List) obj);
            case 3:
                return onPrayerSchedule((ResponsePrayerSchedule) obj);
            case 4:
                return onCity((ResponseCity) obj);
            default:
                return onAlarmEvent((ConsumableEvent) obj);
        }
    }

    private final Unit onLocation(Location location) {
        JadwalSholatFragment jadwalSholatFragment = this.fragment;
        // A null location does nothing and returns Unit.
        if (location != null) {
            try {
                Geocoder geocoder = new Geocoder(jadwalSholatFragment.R(), Locale.getDefault());
                // From API 33 the lookup uses the listener form, and GeocodeResultListener handles
                // the result later; older versions call the blocking overload and handle the
                // result inline below.
                if (Build.VERSION.SDK_INT >= 33) {
                    ApiCompat.getFromLocation(geocoder, location.getLatitude(), location.getLongitude(), new GeocodeResultListener(jadwalSholatFragment));
                } else {
                    List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    AlarmViewModel viewModel = jadwalSholatFragment.getViewModel();
                    // Only a null list is guarded against: an empty list makes get(0) throw, and
                    // the catch below turns that into a bottom-sheet message like any other
                    // failure.
                    Address address = fromLocation != null ? fromLocation.get(0) : null;
                    String subAdminArea = address != null ? address.getSubAdminArea() : null;
                    if (subAdminArea == null) {
                        subAdminArea = "";
                    }
                    viewModel.selectedCityName = subAdminArea;
                    AlarmViewModel viewModel2 = jadwalSholatFragment.getViewModel();
                    // Same order as GeocodeResultListener: the name is stored first, then
                    // FetchCitySuspend is launched in the view model scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCitySuspend(viewModel2, null));
                }
            } catch (Exception e) {
                // Any failure, from building the Geocoder to the lookup itself, is printed and
                // then shown in the fragment's bottom sheet with a listener that dismisses it. A
                // null message appears as the text "null", because String.valueOf turns null into
                // that word.
                e.printStackTrace();
                BottomSheetHelper bottomSheetDialog = jadwalSholatFragment.bottomSheetDialog;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show(String.valueOf(e.getMessage()), new DismissClickListener(jadwalSholatFragment, 1));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    private final Unit onStatus(String str) {
        // A null status is ignored, and dismissBottomSheet is not reset.
        if (str != null) {
            JadwalSholatFragment jadwalSholatFragment = this.fragment;
            // Dispatches on the status text by its hash, then by equality.
            switch (str.hashCode()) {
                // cancelAlarm only stops the alarm sound and leaves the layout and the dialogs
                // alone.
                case -1599580169:
                    if (str.equals("cancelAlarm")) {
                        JadwalSholatFragment.stopSoundAlarm(jadwalSholatFragment);
                    }
                    break;
                // getCityFailed disables the schedule layout, and getCitySuccess below enables it.
                case -963717762:
                    if (str.equals("getCityFailed")) {
                        View view = jadwalSholatFragment.constraintlayoutJadwalSholat;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("constraintlayout_jadwal_sholat");
                            throw null;
                        }
                        view.setEnabled(false);
                    }
                    break;
                case -591059230:
                    if (str.equals("getCitySuccess")) {
                        View view = jadwalSholatFragment.constraintlayoutJadwalSholat;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("constraintlayout_jadwal_sholat");
                            throw null;
                        }
                        view.setEnabled(true);
                    }
                    break;
                // getJadwalSholatSuccess enables the layout and closes the dialogUtils dialog if
                // it is showing; getJadwalSholatFailed further down only closes that dialog and
                // leaves the layout as it was.
                case -175115597:
                    if (str.equals("getJadwalSholatSuccess")) {
                        View view = jadwalSholatFragment.constraintlayoutJadwalSholat;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("constraintlayout_jadwal_sholat");
                            throw null;
                        }
                        view.setEnabled(true);
                        DialogUtils dialogUtils = jadwalSholatFragment.dialogUtils;
                        if (dialogUtils == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogUtils");
                            throw null;
                        }
                        if (((AlertDialog) dialogUtils.dialog).isShowing()) {
                            ((AlertDialog) dialogUtils.dialog).dismiss();
                        }
                    }
                    break;
                case 690473714:
                    // dismissBottomSheetDialog closes the sheet, and throws if no sheet has been
                    // set.
                    if (str.equals("dismissBottomSheetDialog")) {
                        BottomSheetHelper bottomSheetDialog = jadwalSholatFragment.bottomSheetDialog;
                        if (bottomSheetDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                            throw null;
                        }
                        bottomSheetDialog.dismiss();
                    }
                    break;
                case 1682099085:
                    if (str.equals("getJadwalSholatFailed")) {
                        DialogUtils dialogUtils = jadwalSholatFragment.dialogUtils;
                        if (dialogUtils == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogUtils");
                            throw null;
                        }
                        if (((AlertDialog) dialogUtils.dialog).isShowing()) {
                            ((AlertDialog) dialogUtils.dialog).dismiss();
                        }
                    }
                    break;
            }
            // Reached for every non-null status, matched or not, so each status ends with
            // dismissBottomSheet set to null; an unknown string does only this.
            jadwalSholatFragment.getViewModel().dismissBottomSheet.setValue(null);
        }
        return Unit.INSTANCE;
    }

    private final Unit onAlarms(List<Alarm> list) {
        JadwalSholatFragment jadwalSholatFragment = this.fragment;
        ArrayList<Alarm> arrayList = jadwalSholatFragment.alarms;
        // The held list is replaced only when it is empty or lacks some new entry; otherwise it is
        // kept and only trimmed below. Example: held [A, B] and new [A, C] clears the list and
        // refills it as [A, C]; held [A, B, C] and new [A, B] keeps the list, and the trim leaves
        // [A, B].
        if (arrayList == null || arrayList.isEmpty() || arrayList == null || !arrayList.containsAll(list)) {
            if (arrayList != null) {
                arrayList.clear();
            }
            if (arrayList != null) {
                arrayList.addAll(list);
            }
        }
        // This trim removes the entries past list.size(), one at a time at index list.size().
        // Example: with 8 held and 3 new, it removes index 3 five times, which leaves 3 entries.
        if ((arrayList != null ? arrayList.size() : null).intValue() > list.size()) {
            int size = arrayList.size() - list.size();
            for (int i = 0; i < size; i++) {
                if (arrayList != null) {
                    arrayList.remove(list.size());
                }
            }
        }
        // The sound alarm is scheduled before the next alarm is looked up. The header then reads
        // "Selanjutnya, " followed by that alarm's name, or by nothing when findNextAlarm returns
        // null.
        JadwalSholatFragment.scheduleSoundAlarm(jadwalSholatFragment);
        Alarm alarm = jadwalSholatFragment.findNextAlarm();
        TextView textView = jadwalSholatFragment.tvPrayerName;
        String str = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textview_jadwal_sholat");
            throw null;
        }
        String name = alarm != null ? alarm.getName() : null;
        if (name == null) {
            name = "";
        }
        textView.setText("Selanjutnya, " + name);
        TextView textView2 = jadwalSholatFragment.tvPrayerTime;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textview_total_value_sedekah");
            throw null;
        }
        // With no next alarm, the time view gets null text.
        textView2.setText(alarm != null ? alarm.getTime() : null);
        TextView textView3 = jadwalSholatFragment.tvCountdown;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textview_jadwal_sholat_me");
            throw null;
        }
        // The countdown view gets a location string taken from the first alarm of the list, or
        // null if there is none.
        Alarm alarm2 = arrayList != null ? (Alarm) CollectionsKt.first(arrayList) : null;
        if (alarm2 != null) {
            str = alarm2.getLocation();
        }
        textView3.setText(str);
        RecyclerView recyclerView = jadwalSholatFragment.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerview_waktu_sholat");
            throw null;
        }
        recyclerView.setHasFixedSize(true);
        AlarmAdapter soundSettings = jadwalSholatFragment.getSoundSettings();
        // Throws if the fragment's alarms field is null; past this point the list is known to
        // exist.
        Intrinsics.checkNotNull(arrayList);
        Log.e("ControlsProviderService", "setData: " + arrayList.size());
        ArrayList adapterAlarms = soundSettings.alarms;
        // On every call the adapter's own list is cleared and refilled from the fragment's list,
        // then the adapter is notified and set on the RecyclerView.
        adapterAlarms.clear();
        adapterAlarms.addAll(arrayList);
        soundSettings.notifyDataSetChanged();
        recyclerView.setAdapter(soundSettings);
        return Unit.INSTANCE;
    }

    private final Unit onPrayerSchedule(ResponsePrayerSchedule responsePrayerSchedule) {
        JadwalSholatFragment jadwalSholatFragment = this.fragment;
        // Any exception while storing or scheduling, including one from a null response or null
        // data, is swallowed, so the handler returns Unit with no message.
        try {
            // When canScheduleExactAlarms is false the schedule is dropped: nothing is stored and
            // nothing is scheduled.
            if (jadwalSholatFragment.canScheduleExactAlarms) {
                // The schedule's data is stored as the view model's location before alarms are
                // scheduled from its jadwal, lokasi and id.
                jadwalSholatFragment.getViewModel().location = responsePrayerSchedule.getData();
                // A fetched schedule is stored, never wiped: cancel is false, as a reschedule passes it.
                jadwalSholatFragment.getViewModel().scheduleAlarms(false, responsePrayerSchedule.getData().getJadwal(), responsePrayerSchedule.getData().getLokasi(), responsePrayerSchedule.getData().getId());
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }

    private final Unit onCity(ResponseCity responseCity) {
        JadwalSholatFragment jadwalSholatFragment = this.fragment;
        // A non-null city enables the schedule layout and a null one disables it; in both cases an
        // unset layout field throws.
        if (responseCity != null) {
            View view = jadwalSholatFragment.constraintlayoutJadwalSholat;
            if (view != null) {
                view.setEnabled(true);
                return Unit.INSTANCE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("constraintlayout_jadwal_sholat");
                throw null;
            }
        }
        View view2 = jadwalSholatFragment.constraintlayoutJadwalSholat;
        if (view2 != null) {
            view2.setEnabled(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("constraintlayout_jadwal_sholat");
        throw null;
    }

    private final Unit onAlarmEvent(ConsumableEvent event) {
        // Takes the event's content only the first time it is read.
        Object content;
        if (event.hasBeenHandled) {
            content = null;
        } else {
            event.hasBeenHandled = true;
            content = event.content;
        }
        // An event that has already been handled yields null content, so a second delivery of the
        // same event does nothing.
        Alarm alarm = (Alarm) content;
        if (alarm != null) {
            JadwalSholatFragment jadwalSholatFragment = this.fragment;
            // Only Boolean.TRUE schedules the sound; false and null both stop it. The adapter's
            // active flag follows the same rule, true in the first branch and false in the second,
            // and the adapter is then notified so its rows are rebound.
            if (Intrinsics.areEqual(alarm.is_active(), Boolean.TRUE)) {
                JadwalSholatFragment.scheduleSoundAlarm(jadwalSholatFragment);
                AlarmAdapter soundSettings = jadwalSholatFragment.getSoundSettings();
                Boolean active = alarm.is_active();
                soundSettings.active = active != null ? active.booleanValue() : false;
                jadwalSholatFragment.getSoundSettings().notifyDataSetChanged();
            } else {
                JadwalSholatFragment.stopSoundAlarm(jadwalSholatFragment);
                AlarmAdapter soundSettings = jadwalSholatFragment.getSoundSettings();
                Boolean active = alarm.is_active();
                soundSettings.active = active != null ? active.booleanValue() : false;
                jadwalSholatFragment.getSoundSettings().notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
