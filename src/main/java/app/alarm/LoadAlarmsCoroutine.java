/*
 * Reads every stored alarm from the alarm view model's DAO inside a coroutine and returns that
 * list as the coroutine's result. create and invoke follow the same copy-then-run pattern as the
 * other coroutine classes in this package.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class LoadAlarmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;

    public LoadAlarmsCoroutine(AlarmViewModel alarmViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = alarmViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadAlarmsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAlarmsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlarmViewModel alarmViewModel = this.viewModel;
        // The read runs on whatever dispatcher the caller launched this on; nothing here switches
        // threads.
        return alarmViewModel.alarmDao.getAllAlarms();
    }
}
