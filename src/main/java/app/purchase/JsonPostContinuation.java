package app.purchase;

import com.google.gson.JsonObject;

import app.account.AccountViewModel;
import app.api.ProductApi;
import app.api.call.ApiClient;
import app.network.ApiSession;

import u2.f0_2;

/**
 * Posts body to endpoint through ProductApi, using the account's base URL.
 */
public final class JsonPostContinuation extends S5.g implements Y5.p_2 {

    public final AccountViewModel account;
    public final String endpoint;
    public final JsonObject body;

    public JsonPostContinuation(AccountViewModel account, String endpoint, JsonObject body, Q5.d_2 continuation) {
        super(continuation);
        this.account = account;
        this.endpoint = endpoint;
        this.body = body;
    }

    @Override
    public final Q5.d_2 create(Object obj, Q5.d_2 continuation) {
        return new JsonPostContinuation(this.account, this.endpoint, this.body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JsonPostContinuation) create((i6.x_2) obj, (Q5.d_2) obj2)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        String baseUrl = this.account.baseUrl;
        Z5.i_2.f("<set-?>", baseUrl);
        // Both values are written into the static ApiSession fields before the client is built, so
        // later readers see those of the latest call.
        ApiSession.baseUrl = baseUrl;
        return ((ProductApi) ApiClient.create(baseUrl, ApiSession.endpoint = this.endpoint, true, ProductApi.class, "create(...)")).post(this.body).c();
    }
}
