/*
 * Coroutine body that asks the server to delete the account and records a reason. Each run stores
 * the delete fragment's session base URL and the passed token in the static ApiSession fields,
 * then builds an AuthApi from them. It wraps the reason in a one-field JSON object and returns
 * what ApiClient.execute gives for deleteAccount. The shared ApiSession values stay set after the
 * call and are read by later requests built from them.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountDeleteFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountDeleteRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountDeleteFragment fragment;
    public final String reason;
    public final String token;

    /**
     * The token comes before the reason; both are strings, so swapping them at a call site still
     * compiles.
     */
    public AccountDeleteRequestCoroutine(AccountDeleteFragment fragment, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = str;
        this.reason = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountDeleteRequestCoroutine(this.fragment, this.token, this.reason, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountDeleteRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = this.token;
        AuthApi api = (AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // Gson stores a null reason as JSON null rather than leaving the key out.
        jsonObject.addProperty("reason", this.reason);
        return ApiClient.execute(api.deleteAccount(jsonObject));
    }
}
