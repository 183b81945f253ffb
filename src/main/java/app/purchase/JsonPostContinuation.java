/*
 * Coroutine body that posts a JSON object to a given endpoint through ProductApi and returns the
 * result of ApiClient.execute. Before the request it writes the account's base URL and the
 * endpoint into ApiSession's static fields. Any later reader of ApiSession therefore sees the
 * values of the most recent run.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.account.AccountViewModel;
import app.api.ProductApi;
import app.api.call.ApiClient;
import app.network.ApiSession;

import kotlin.ResultKt;

public final class JsonPostContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AccountViewModel account;
    public final String endpoint;
    public final JsonObject body;

    public JsonPostContinuation(AccountViewModel account, String endpoint, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.account = account;
        this.endpoint = endpoint;
        this.body = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh copy bound to the new continuation, carrying the same account,
        // endpoint and body.
        return new JsonPostContinuation(this.account, this.endpoint, this.body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JsonPostContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.account.baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        return ApiClient.execute(((ProductApi) ApiClient.create(baseUrl, ApiSession.endpoint = this.endpoint, true, ProductApi.class, "create(...)")).post(this.body));
    }
}
