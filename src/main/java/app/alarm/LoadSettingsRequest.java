package app.alarm;

import app.api.call.ApiClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that returns the executed getSender() call of the view model's
 * fetchInterfaceAccount. create copies only the view model, so every run makes a new call.
 */
public final class LoadSettingsRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;

    public LoadSettingsRequest(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSettingsRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadSettingsRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ApiClient.execute(this.viewModel.getFetchInterfaceAccount().getSender());
    }
}
