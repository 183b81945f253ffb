package app.alarm;

import com.google.gson.JsonObject;

import app.api.AuthApi;
import u2.f0_2;

/**
 * Despite the class name, this calls updatePhoneNumber, not a login endpoint, and returns the
 * value of c() on that call.
 */
public final class PhoneLoginCoroutine extends S5.g implements Y5.p_2 {
    public final String phoneNumber;
    public final AuthViewModel viewModel;

    public PhoneLoginCoroutine(AuthViewModel authViewModel, String phoneNumber, Q5.d_2 continuation) {
        super(continuation);
        viewModel = authViewModel;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Q5.d_2 create(Object value, Q5.d_2 continuation) {
        return new PhoneLoginCoroutine(viewModel, phoneNumber, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PhoneLoginCoroutine) create((i6.x_2) scope, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2.p(result);
        AuthViewModel authViewModel = this.viewModel;
        String phoneNumber = this.phoneNumber;
        AuthApi authApi = authViewModel.accountService;
        JsonObject jsonObject = new JsonObject();
        // The body is a single-field JSON object. A null number is sent as a JSON null value.
        jsonObject.addProperty("phone_number", phoneNumber);
        return authApi.updatePhoneNumber(jsonObject).c();
    }
}
