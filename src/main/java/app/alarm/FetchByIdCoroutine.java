package app.alarm;

import u2.f0_2;

/**
 * Coroutine that requests the radio entry with the fixed id "1" and returns the value of c() on
 * that call.
 */
public final class FetchByIdCoroutine extends S5.g implements Y5.p_2 {
    public final ApiViewModel viewModel;

    public FetchByIdCoroutine(ApiViewModel apiViewModel, Q5.d_2 continuation) {
        super(continuation);
        viewModel = apiViewModel;
    }

    @Override
    public final Q5.d_2 create(Object value, Q5.d_2 continuation) {
        return new FetchByIdCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchByIdCoroutine) create((i6.x_2) scope, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2.p(result);
        ApiViewModel apiViewModel = this.viewModel;
        return apiViewModel.restService.getRadio("1").c();
    }
}
