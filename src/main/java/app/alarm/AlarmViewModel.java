/*
 * Holds the alarm screen's state. It builds six daily prayer-time entries from a schedule, then
 * hands them to SaveAlarmsCoroutine on the IO dispatcher, which replaces or keeps the stored
 * alarms through the alarm DAO. Results go out through LiveData fields, and several public fields
 * are aliases of one LiveData object, so either name reaches the same observers. saveAlarmForCity
 * launches FetchScheduleSuspendKt.fetchScheduleSuspend with a city and today's date. The
 * scheduleAlarms overloads signal the bottom sheet to close and then publish the alarm list on
 * messageLive. getSelectedAlarm needs selectedAlarm to be assigned first.
 */
package app.alarm;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import app.alarm.dao.AlarmDaoImpl;
import app.api.ScheduleApi;
import app.state.AlarmLoaded;
import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.data.entities.CityItem;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.data.entities.Jadwal;
import id.lanmerio.whitelabel.data.entities.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AlarmViewModel extends ViewModel {
    public final AlarmDaoImpl alarmDao;
    public String cityId;
    /**
     * Carries string signals: "dismissBottomSheetDialog" from both scheduleAlarms overloads, and
     * "cancelAlarm" from SaveAlarmsCoroutine after it deletes stored alarms.
     * dismissBottomSheetLive is the same object.
     */
    public final MutableLiveData dismissBottomSheet;
    public final MutableLiveData dismissBottomSheetLive;
    public LocationInfo location;
    public String selectedCityName;
    public boolean hasLocation;
    public final ScheduleApi restService;
    public Alarm selectedAlarm;
    public boolean enabled;
    public final MutableLiveData loading;
    /**
     * cityDataLive, cityLive and cityLiveData all refer to this one instance. In the same way,
     * errorLive and errorLiveData refer to error, and loadingLive refers to loading.
     */
    public final MutableLiveData cityData;
    public final MutableLiveData cityDataLive;
    public final MutableLiveData error;
    public final MutableLiveData errorLive;
    public final MutableLiveData locationUpdate;
    public final MutableLiveData alarmSet;
    public final MutableLiveData dismissBottomSheetDialog;
    public final MutableLiveData cityLive;
    public final MutableLiveData cityLiveData;
    public final MutableLiveData errorLiveData;
    public final MutableLiveData loadingLive;
    /**
     * Receives AlarmLoaded wrappers from updateLocation; state is the same object.
     */
    public final MutableLiveData stateLive = new MutableLiveData();
    public final MutableLiveData state = stateLive;
    /**
     * Receives the current alarm list from both scheduleAlarms overloads.
     */
    public final MutableLiveData messageLive = new MutableLiveData();
    public final MutableLiveData alarmSavedLive = new MutableLiveData();

    /**
     * Both dependencies are checked for null first, so a null argument throws before any field is
     * set.
     */
    public AlarmViewModel(ScheduleApi scheduleApi, AlarmDaoImpl alarmDaoImpl) {
        Intrinsics.checkNotNullParameter(scheduleApi, "restService");
        Intrinsics.checkNotNullParameter(alarmDaoImpl, "alarmDao");
        this.restService = scheduleApi;
        this.alarmDao = alarmDaoImpl;
        // these instances are created but never kept
        new MutableLiveData();
        new MutableLiveData();
        this.dismissBottomSheet = new MutableLiveData();
        this.dismissBottomSheetLive = this.dismissBottomSheet;
        this.loading = new MutableLiveData();
        new MutableLiveData();
        this.cityData = new MutableLiveData();
        this.cityDataLive = this.cityData;
        this.error = new MutableLiveData();
        this.errorLive = this.error;
        this.locationUpdate = new MutableLiveData();
        this.alarmSet = new MutableLiveData();
        this.dismissBottomSheetDialog = new MutableLiveData();
        this.cityLive = this.cityData;
        this.cityLiveData = this.cityData;
        this.errorLiveData = this.error;
        this.loadingLive = this.loading;
    }

    /**
     * Throws, naming "dataSelected", when nothing has been selected yet. It never returns
     * null.
     */
    public final Alarm getSelectedAlarm() {
        Alarm alarm = this.selectedAlarm;
        if (alarm != null) {
            return alarm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataSelected");
        throw null;
    }

    public final void saveAlarmForCity(CityItem cityItem) {
        Intrinsics.checkNotNullParameter(cityItem, "city");
        // The date is formatted on the calling thread as year/month/day in the device's default
        // locale, so each call uses the day it is made on.
        String format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        // The coroutine runs in the view model scope, so it is cancelled when the view model is
        // cleared. The lambda captures the city and the date.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchScheduleSuspendKt.fetchScheduleSuspend(this, cityItem, format, (Continuation) continuation));
    }

    public final void scheduleAlarms(boolean cancel, Jadwal jadwal, String cityId, String cityName) {
        // postValue queues the signal for the main thread, so this can run on any thread. If the
        // later "cancelAlarm" post arrives before delivery, observers may only see that later
        // value.
        this.dismissBottomSheet.postValue("dismissBottomSheetDialog");
        // A null jadwal still yields six entries, each with a null time, and every entry starts
        // with status false.
        Detail detail = new Detail("Subuh", jadwal != null ? jadwal.getSubuh() : null, false);
        Detail detail2 = new Detail("Terbit", jadwal != null ? jadwal.getTerbit() : null, false);
        Detail detail3 = new Detail("Dzuhur", jadwal != null ? jadwal.getDzuhur() : null, false);
        Detail detail4 = new Detail("Ashar", jadwal != null ? jadwal.getAshar() : null, false);
        Detail detail5 = new Detail("Magrib", jadwal != null ? jadwal.getMaghrib() : null, false);
        Detail detail6 = new Detail("Isya", jadwal != null ? jadwal.getIsya() : null, false);
        ArrayList<Detail> details = new ArrayList<>(java.util.Arrays.asList(detail, detail2, detail3, detail4, detail5, detail6));

        // The cancel flag is passed as the coroutine's last argument. The stored alarms then show
        // on the screen.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // Another city's alarms give way to this city's.
            ArrayList<Alarm> stored = this.alarmDao.getAllAlarms();
            // Worked case: three alarms are stored for another city and a new city name arrives.
            // The first pass gets an empty list and isClear true, and deletes those three rows.
            // The second pass then finds an empty table and inserts the six new entries. An equal
            // name or an empty table skips this pass.
            if (jadwal != null && !stored.isEmpty() && !java.util.Objects.equals(stored.get(0).getId_location(), cityName)) {
                new SaveAlarmsCoroutine(this, null, jadwal, cityId, cityName, new ArrayList<>(), true).invokeSuspend(Unit.INSTANCE);
            }
            // Both passes call invokeSuspend directly on the IO thread, so they run in order and
            // the clear finishes before the insert. With cancel true, this pass deletes everything
            // and inserts nothing, because SaveAlarmsCoroutine empties the detail list.
            new SaveAlarmsCoroutine(this, null, jadwal, cityId, cityName, details, cancel).invokeSuspend(Unit.INSTANCE);
            // The list is read again after both passes, so the screen sees the table as they left
            // it.
            this.messageLive.postValue(this.alarmDao.getAllAlarms());
            return Unit.INSTANCE;
        });
    }

    /** Reschedules from stored alarms: the sheet-dismiss signal, then the list for the screen. */
    public final void scheduleAlarms(boolean cancel, ArrayList alarms) {
        this.dismissBottomSheet.postValue("dismissBottomSheetDialog");
        // setValue must run on the main thread and dispatches at once, so observers get this list
        // before the queued dismiss signal.
        this.messageLive.setValue(alarms);
    }

    /** The alarm as stored again, for the screen's state: it sets or cancels the sound alarm. */
    public final void updateLocation(Alarm alarm) {
        // setValue dispatches at once and must be called on the main thread.
        this.stateLive.setValue(new AlarmLoaded(alarm));
    }
}
