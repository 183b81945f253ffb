package app.alarm;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import app.api.AuthApi;
import i6.x_2;
import u2.f0_2;

/**
 * Builds the register-OTP request body from the view model's current values. Each value is read
 * when the coroutine runs, not when it is created.
 */
public final class SubmitVerificationRequest extends g implements p_2 {
    public final RegisterViewModel viewModel;

    public SubmitVerificationRequest(RegisterViewModel registerViewModel, d_2 continuation) {
        super(continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new SubmitVerificationRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitVerificationRequest) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        RegisterViewModel registerViewModel = this.viewModel;
        AuthApi authApi = registerViewModel.fetchInterfaceAccount;
        JsonObject body = new JsonObject();
        // With no VerifyMethod in cooldown, sender_id is sent as JSON null instead of being left
        // out.
        VerifyMethod verifyMethod = (VerifyMethod) registerViewModel.cooldown.d();
        body.addProperty("sender_id", verifyMethod != null ? verifyMethod.getId() : null);
        body.addProperty("phone_number", (String) registerViewModel.phone.d());
        body.addProperty("email", (String) registerViewModel.email.d());
        body.addProperty("challenge_key", registerViewModel.challengeKey);
        body.addProperty("challenge_key_pow", registerViewModel.challengeKeyPow);
        // The answer key takes the referralCode value. challenge_key, challenge_key_pow and
        // solution come straight from view model fields.
        body.addProperty("answer", (String) registerViewModel.referralCode.d());
        body.addProperty("solution", registerViewModel.powSolution);
        return authApi.requestRegisterOtp(body).c();
    }
}
