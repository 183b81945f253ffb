/*
 * Coroutine body that loads the signed-in customer for AccountActivity. Each run copies the
 * activity session's base URL and the token given at construction into the static fields of
 * ApiSession. It then builds an AuthApi client from those fields and the current forceNetwork
 * flag, and returns what ApiClient.execute yields for getCustomer. ApiSession is shared static
 * state, so each launch overwrites whatever base URL and authorization an earlier request left
 * there.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountActivityLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    public final String token;

    public AccountActivityLoadCoroutine(AccountActivity accountActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = accountActivity;
        this.token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountActivityLoadCoroutine(this.activity, this.token, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountActivityLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.activity.getSession().baseUrl;
        // Throws before ApiSession is changed if the session holds no base URL, so a missing URL
        // never reaches the shared fields.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = this.token;
        return ApiClient.execute(((AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)")).getCustomer());
    }
}
