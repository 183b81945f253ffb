package app.alarm;

import app.account.AccountViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Sign-up's registration request (RequestOtpSuspendKt) as a coroutine body that the form launches. */
public final class RequestOtpSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel2 viewModel;
    public final AccountViewModel accountViewModel;
    private int label;

    public RequestOtpSuspend(RegisterViewModel2 viewModel, AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RequestOtpSuspend(viewModel, accountViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RequestOtpSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = RequestOtpSuspendKt.requestOtpSuspend(viewModel, accountViewModel, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
