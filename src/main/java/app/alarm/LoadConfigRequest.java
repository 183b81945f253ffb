/*
 * Runs as a two-argument coroutine body. invoke builds a fresh instance through create and starts
 * it with Unit. invokeSuspend then asks the view model's fetchInterfaceAccount for getOtpChallenge
 * and returns what ApiClient.execute gives for it. Only the view model is carried over, so each
 * run builds a new call.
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
 * Coroutine body that calls getOtpChallenge on the view model's fetchInterfaceAccount and returns
 * the executed call's response. create copies only the view model.
 */
public final class LoadConfigRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;

    public LoadConfigRequest(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadConfigRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is cast but never kept, and a value that is not a CoroutineScope
        // throws ClassCastException here.
        return ((LoadConfigRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ApiClient.execute(this.viewModel.getFetchInterfaceAccount().getOtpChallenge());
    }
}
