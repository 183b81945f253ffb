/*
 * Holds the radio API service that FetchByIdCoroutine calls, plus result and loading LiveData for
 * its outcome. The alarm DAO argument is only null-checked, not stored.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.alarm.dao.AlarmDaoImpl;
import app.api.RadioApi;

public final class ApiViewModel extends ViewModel {
    public final MutableLiveData loadingLive;
    public final MutableLiveData result;
    public final RadioApi restService;
    public final MutableLiveData resultLive;

    public ApiViewModel(RadioApi radioApi, AlarmDaoImpl alarmDaoImpl) {
        Intrinsics.checkNotNullParameter(radioApi, "restService");
        Intrinsics.checkNotNullParameter(alarmDaoImpl, "alarmDao");
        this.restService = radioApi;
        // these instances are created but never kept
        new MutableLiveData();
        this.result = new MutableLiveData();
        // resultLive is the same object as result, so either name reaches the same observers.
        this.resultLive = this.result;
        new MutableLiveData();
        this.loadingLive = new MutableLiveData();
    }
}
