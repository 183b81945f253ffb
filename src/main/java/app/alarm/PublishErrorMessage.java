package app.alarm;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import i6.x_2;
import u2.f0_2;

public final class PublishErrorMessage extends g implements p_2 {
    public final AlarmViewModel viewModel;
    public final Exception error;

    public PublishErrorMessage(AlarmViewModel alarmViewModel, Exception exc, d_2 continuation) {
        super(continuation);
        this.viewModel = alarmViewModel;
        this.error = exc;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new PublishErrorMessage(this.viewModel, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishErrorMessage) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        // Only the exception's message is published. getMessage() may return null, and that null
        // is passed on unchanged through k rather than the l used elsewhere.
        this.viewModel.alarmSavedLive.k(this.error.getMessage());
        return k_2.a;
    }
}
