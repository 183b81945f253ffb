package app.alarm;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The cities' load (FetchCitySuspendKt) as a coroutine body that the prayer screen launches. */
public final class FetchCitySuspend extends SuspendBody {
    public final AlarmViewModel viewModel;

    public FetchCitySuspend(AlarmViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchCitySuspend(viewModel, continuation);
    }

    @Override
    protected final Object run() {
        return FetchCitySuspendKt.fetchCitySuspend(viewModel, this);
    }
}
