package app.alarm;

import id.lanmerio.whitelabel.data.entities.Alarm;

import java.util.ArrayList;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import app.state.AlarmLoaded;
import i6.x_2;
import u2.f0_2;

/**
 * Coroutine body that publishes a loaded alarm and its list to the view model's live values, then
 * returns k_2.a.
 */
public final class PublishAlarmsResult extends g implements p_2 {
    public final AlarmViewModel viewModel;
    public final Alarm alarm;
    public final ArrayList alarms;

    public PublishAlarmsResult(AlarmViewModel alarmViewModel, Alarm alarm, ArrayList arrayList, d_2 continuation) {
        super(continuation);
        this.viewModel = alarmViewModel;
        this.alarm = alarm;
        this.alarms = arrayList;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new PublishAlarmsResult(this.viewModel, this.alarm, this.alarms, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishAlarmsResult) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        AlarmLoaded alarmLoaded = new AlarmLoaded(this.alarm);
        AlarmViewModel alarmViewModel = this.viewModel;
        // stateLive receives the AlarmLoaded wrapper before messageLive receives the list. Keep
        // this order if observers of one read the other.
        alarmViewModel.stateLive.l(alarmLoaded);
        alarmViewModel.messageLive.l(this.alarms);
        return k_2.a;
    }
}
