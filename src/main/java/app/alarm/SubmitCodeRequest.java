package app.alarm;

import com.google.gson.JsonObject;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import app.api.AuthApi;
import i6.x_2;
import u2.f0_2;

/**
 * Sends the code together with the phone and email held by the view model. Those two are read when
 * the coroutine runs, not when it is created.
 */
public final class SubmitCodeRequest extends g implements p_2 {
    public final RegisterViewModel viewModel;
    public final String code;

    public SubmitCodeRequest(RegisterViewModel registerViewModel, String str, d_2 continuation) {
        super(continuation);
        this.viewModel = registerViewModel;
        this.code = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new SubmitCodeRequest(this.viewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitCodeRequest) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        RegisterViewModel registerViewModel = this.viewModel;
        AuthApi authApi = registerViewModel.fetchInterfaceAccount;
        JsonObject body = new JsonObject();
        // A null phone or email value is sent as JSON null.
        body.addProperty("phone_number", (String) registerViewModel.phone.d());
        body.addProperty("email", (String) registerViewModel.email.d());
        body.addProperty("code", this.code);
        return authApi.verifyRegisterOtp(body).c();
    }
}
