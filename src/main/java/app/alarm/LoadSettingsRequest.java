package app.alarm;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import i6.x_2;
import u2.f0_2;

/**
 * Coroutine body that returns the result of c() on getSender() from the view model's
 * fetchInterfaceAccount. create copies only the view model, so every run makes a new call.
 */
public final class LoadSettingsRequest extends g implements p_2 {
    public final RegisterViewModel viewModel;

    public LoadSettingsRequest(RegisterViewModel registerViewModel, d_2 continuation) {
        super(continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new LoadSettingsRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadSettingsRequest) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        return this.viewModel.fetchInterfaceAccount.getSender().c();
    }
}
