/*
 * Pushes a finished alarm load to an AlarmViewModel from a coroutine. invokeSuspend wraps alarm in
 * AlarmLoaded for stateLive, puts the alarms list into messageLive, then returns Unit. create
 * passes the same alarm and list references to the new instance, so the list it publishes is
 * whatever that object holds when the body runs.
 */
package app.alarm;

import id.lanmerio.whitelabel.data.entities.Alarm;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.state.AlarmLoaded;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that publishes a loaded alarm and its list to the view model's live values, then
 * returns Unit.INSTANCE.
 */
public final class PublishAlarmsResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;
    public final Alarm alarm;
    /**
     * Raw list with no element type. It goes to messageLive as the same object, not a copy.
     */
    public final ArrayList alarms;

    public PublishAlarmsResult(AlarmViewModel alarmViewModel, Alarm alarm, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alarmViewModel;
        this.alarm = alarm;
        this.alarms = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishAlarmsResult(this.viewModel, this.alarm, this.alarms, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishAlarmsResult) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AlarmLoaded alarmLoaded = new AlarmLoaded(this.alarm);
        AlarmViewModel alarmViewModel = this.viewModel;
        // stateLive gets its value before messageLive, so the two updates happen in that order.
        alarmViewModel.stateLive.setValue(alarmLoaded);
        alarmViewModel.messageLive.setValue(this.alarms);
        return Unit.INSTANCE;
    }
}
