/*
 * Fetches the city list for an AlarmViewModel inside a coroutine. invoke makes a copy through
 * create that keeps only the view model. invokeSuspend then executes restService.getCities()
 * through ApiClient.execute and returns whatever that yields, so every run sends a fresh request.
 */
package app.alarm;

import app.api.call.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that returns the result of c() on restService.getCities(). create copies
 * only the view model, so every run makes a new request.
 */
public final class LoadNetworkStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;

    public LoadNetworkStatus(AlarmViewModel alarmViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alarmViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNetworkStatus(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadNetworkStatus) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws at once if the coroutine was resumed with a failed Result, before any request is
        // made.
        ResultKt.throwOnFailure(obj);
        return ApiClient.execute(this.viewModel.restService.getCities());
    }
}
