package app.alarm;

import com.google.gson.JsonObject;

import app.api.AuthApi;
import u2.f0_2;

/**
 * Coroutine that posts the Google token to the Gmail login endpoint and returns the value of c()
 * on that call.
 */
public final class GmailLoginCoroutine extends S5.g implements Y5.p_2 {
    public final String gmailToken;
    public final AuthViewModel viewModel;

    public GmailLoginCoroutine(AuthViewModel authViewModel, String gmailToken, Q5.d_2 continuation) {
        super(continuation);
        viewModel = authViewModel;
        this.gmailToken = gmailToken;
    }

    @Override
    public final Q5.d_2 create(Object value, Q5.d_2 continuation) {
        return new GmailLoginCoroutine(viewModel, gmailToken, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GmailLoginCoroutine) create((i6.x_2) scope, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2.p(result);
        AuthViewModel authViewModel = this.viewModel;
        String token = this.gmailToken;
        AuthApi authApi = authViewModel.accountService;
        JsonObject jsonObject = new JsonObject();
        // The body is a single-field JSON object. A null token is sent as a JSON null value.
        jsonObject.addProperty("gmail_token", token);
        return authApi.loginGmail(jsonObject).c();
    }
}
