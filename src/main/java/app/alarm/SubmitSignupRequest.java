package app.alarm;

import com.google.gson.JsonObject;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import app.api.AuthApi;
import i6.x_2;
import u2.f0_2;

public final class SubmitSignupRequest extends g implements p_2 {
    public final RegisterViewModel2 viewModel;

    public SubmitSignupRequest(RegisterViewModel2 registerViewModel2, d_2 continuation) {
        super(continuation);
        this.viewModel = registerViewModel2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new SubmitSignupRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitSignupRequest) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        RegisterViewModel2 registerViewModel2 = this.viewModel;
        AuthApi authApi = registerViewModel2.repository;
        JsonObject body = new JsonObject();
        // full_name is taken from otpLoadingMutable, phone_number from formNameMutable and
        // referrer_code from formPhoneMutable. All are read at run time, and nulls are sent as
        // JSON null.
        body.addProperty("full_name", (String) registerViewModel2.otpLoadingMutable.d());
        body.addProperty("phone_number", (String) registerViewModel2.formNameMutable.d());
        body.addProperty("referrer_code", (String) registerViewModel2.formPhoneMutable.d());
        return authApi.submitReferrer(body).c();
    }
}
