/*
 * Runs the radio call through the Kotlin suspend-lambda protocol. create copies the view model
 * into a fresh instance bound to the given continuation. invoke builds one and runs invokeSuspend
 * at once, and invokeSuspend performs the call.
 */
package app.alarm;

import app.api.call.ApiClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine that requests the radio page of the fixed id "1" and returns the response of
 * that call.
 */
public final class FetchByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiViewModel viewModel;

    public FetchByIdCoroutine(ApiViewModel apiViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = apiViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchByIdCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope or the cast throws. The incoming continuation becomes
        // the new instance's continuation.
        return ((FetchByIdCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any call is made.
        ResultKt.throwOnFailure(result);
        ApiViewModel apiViewModel = this.viewModel;
        return ApiClient.execute(apiViewModel.restService.getRadio("1"));
    }
}
