/*
 * Reports a failure to an AlarmViewModel from a coroutine. invokeSuspend posts the stored
 * exception's message to alarmSavedLive and returns Unit, and create reuses the same view model
 * and exception.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PublishErrorMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;
    /**
     * Only getMessage() is used, so an exception built without a message posts null.
     */
    public final Exception error;

    public PublishErrorMessage(AlarmViewModel alarmViewModel, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alarmViewModel;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishErrorMessage(this.viewModel, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishErrorMessage) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The text goes to alarmSavedLive, not to messageLive, which PublishAlarmsResult fills
        // with the alarm list.
        this.viewModel.alarmSavedLive.postValue(this.error.getMessage());
        return Unit.INSTANCE;
    }
}
