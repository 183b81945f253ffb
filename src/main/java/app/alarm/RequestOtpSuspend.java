package app.alarm;

import app.account.AccountViewModel;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** Sign-up's registration request (RequestOtpSuspendKt) as a coroutine body that the form launches. */
public final class RequestOtpSuspend extends SuspendBody {
    public final RegisterViewModel2 viewModel;
    public final AccountViewModel accountViewModel;

    public RequestOtpSuspend(RegisterViewModel2 viewModel, AccountViewModel accountViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.accountViewModel = accountViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RequestOtpSuspend(viewModel, accountViewModel, continuation);
    }

    @Override
    protected final Object run() {
        return RequestOtpSuspendKt.requestOtpSuspend(viewModel, accountViewModel, this);
    }
}
