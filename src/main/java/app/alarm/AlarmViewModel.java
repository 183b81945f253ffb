package app.alarm;

import androidx.lifecycle.F_2;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;
import app.alarm.dao.AlarmDaoImpl;
import app.api.ScheduleApi;
import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.data.entities.CityItem;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.data.entities.Jadwal;
import id.lanmerio.whitelabel.data.entities.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import N5.l_2;
import i6.z_2;

/**
 * Holds the schedule API and alarm DAO. Each *Live field is the very same object as its unsuffixed
 * twin.
 */
public final class AlarmViewModel extends ViewModel {
    public final AlarmDaoImpl alarmDao;
    public String cityId;
    public final F_2 dismissBottomSheet;
    public final F_2 dismissBottomSheetLive;
    public LocationInfo locationInfo;
    public final ScheduleApi restService;
    public Alarm selectedAlarm;
    public boolean enabled;
    public final F_2 loading;
    public final F_2 cityData;
    public final F_2 cityDataLive;
    public final F_2 error;
    public final F_2 errorLive;
    public final F_2 locationUpdate;
    public final F_2 alarmSet;
    public final F_2 dismissBottomSheetDialog;

    public AlarmViewModel(ScheduleApi scheduleApi, AlarmDaoImpl alarmDaoImpl) {
        Z5.i_2.f("restService", scheduleApi);
        Z5.i_2.f("alarmDao", alarmDaoImpl);
        this.restService = scheduleApi;
        this.alarmDao = alarmDaoImpl;
        // these instances are created but never kept
        new F_2();
        new F_2();
        this.dismissBottomSheet = new F_2();
        // Both names point to one object, so a value set through either is seen through both.
        this.dismissBottomSheetLive = this.dismissBottomSheet;
        this.loading = new F_2();
        new F_2();
        this.cityData = new F_2();
        this.cityDataLive = this.cityData;
        this.error = new F_2();
        this.errorLive = this.error;
        this.locationUpdate = new F_2();
        this.alarmSet = new F_2();
        this.dismissBottomSheetDialog = new F_2();
    }

    /**
     * Throws, via i_2.k with "dataSelected", when nothing has been selected yet. It never returns
     * null.
     */
    public final Alarm getSelectedAlarm() {
        Alarm alarm = this.selectedAlarm;
        if (alarm != null) {
            return alarm;
        }
        Z5.i_2.k("dataSelected");
        throw null;
    }

    public final void saveAlarmForCity(CityItem cityItem) {
        Z5.i_2.f("city", cityItem);
        // The current date in the yyyy/MM/dd pattern is handed, with the city, to
        // FetchScheduleSuspend.
        String format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
        z_2.i(Q_2.i(this), null, new FetchScheduleSuspend(this, cityItem, format, null), 3);
    }

    public final void scheduleAlarms(boolean cancel, Jadwal jadwal, String cityId, String cityName) {
        // Posted before the launch, so the sheet-dismiss signal fires even if saving later fails.
        this.dismissBottomSheet.k("dismissBottomSheetDialog");
        // Six entries in a fixed order. Each time is null when jadwal is null, and every status
        // starts as false.
        Detail detail = new Detail("Subuh", jadwal != null ? jadwal.getSubuh() : null, false, 4, null);
        Detail detail2 = new Detail("Terbit", jadwal != null ? jadwal.getTerbit() : null, false, 4, null);
        Detail detail3 = new Detail("Dzuhur", jadwal != null ? jadwal.getDzuhur() : null, false, 4, null);
        Detail detail4 = new Detail("Ashar", jadwal != null ? jadwal.getAshar() : null, false, 4, null);
        Detail detail5 = new Detail("Magrib", jadwal != null ? jadwal.getMaghrib() : null, false, 4, null);
        Detail detail6 = new Detail("Isya", jadwal != null ? jadwal.getIsya() : null, false, 4, null);
        ArrayList<Detail> details = l_2.x(new Detail[]{detail, detail2, detail3, detail4, detail5, detail6});

        // The cancel flag is passed as the coroutine's last argument.
        z_2.i(Q_2.i(this), null, new ScheduleAlarmsCoroutine(this, null, jadwal, cityId, cityName, details, cancel), 3);
    }
}
