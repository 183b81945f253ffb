package app.alarm;

import androidx.lifecycle.F_2;
import androidx.lifecycle.ViewModel;
import app.alarm.dao.AlarmDaoImpl;
import app.api.RadioApi;

/**
 * Stores only the radio API. The DAO argument is null-checked but never kept. result and
 * resultLive are one object.
 */
public final class ApiViewModel extends ViewModel {
    public final F_2 loadingLive;
    public final F_2 result;
    public final RadioApi restService;
    public final F_2 resultLive;

    public ApiViewModel(RadioApi radioApi, AlarmDaoImpl alarmDaoImpl) {
        Z5.i_2.f("restService", radioApi);
        Z5.i_2.f("alarmDao", alarmDaoImpl);
        this.restService = radioApi;
        // these instances are created but never kept
        new F_2();
        this.result = new F_2();
        this.resultLive = this.result;
        new F_2();
        this.loadingLive = new F_2();
    }
}
