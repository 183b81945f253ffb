/*
 * Coroutine body that sends a caller-built JSON body to the markupGlobal endpoint. It first writes
 * the fragment session's base URL and the passed token into the static ApiSession fields. It then
 * builds an AuthApi from those fields and the current forceNetwork flag and returns the result of
 * ApiClient.execute. Unlike the delete and outlet coroutines it adds no fields of its own, so the
 * caller decides the whole request content.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountMarkupReferralFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountMarkupReferralCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonObject body;
    public final AccountMarkupReferralFragment fragment;
    public final String token;

    public AccountMarkupReferralCoroutine(AccountMarkupReferralFragment fragment, String token, JsonObject body, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.body = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same body object is handed to every new instance, so all launches send that one
        // object.
        return new AccountMarkupReferralCoroutine(this.fragment, this.token, this.body, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountMarkupReferralCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = this.token;
        return ApiClient.execute(((AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)")).markupGlobal(this.body));
    }
}
