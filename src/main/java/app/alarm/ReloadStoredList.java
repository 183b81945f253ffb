package app.alarm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that returns alarmDao.getAllAlarms() for the view model. create carries only the view
 * model, so each run reads the stored list again.
 */
public final class ReloadStoredList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;

    public ReloadStoredList(AlarmViewModel alarmViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alarmViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadStoredList(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReloadStoredList) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.viewModel.alarmDao.getAllAlarms();
    }
}
