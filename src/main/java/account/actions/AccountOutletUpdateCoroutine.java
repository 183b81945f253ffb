/*
 * Coroutine body that renames the outlet. Each run puts the outlet fragment's session base URL and
 * the passed token into the static ApiSession fields and creates an AuthApi from them. It sends a
 * JSON object holding only the new name through updateOutletData and returns what
 * ApiClient.execute yields. Requests built later from ApiSession see the base URL and token set
 * here.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountOutletFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountOutletUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountOutletFragment fragment;
    public final String name;
    public final String token;

    /**
     * Token precedes name; both are strings, so the compiler cannot catch them being swapped.
     */
    public AccountOutletUpdateCoroutine(AccountOutletFragment fragment, String token, String name, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = token;
        this.name = name;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountOutletUpdateCoroutine(this.fragment, this.token, this.name, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountOutletUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        // Checked before ApiSession is written, so a missing base URL leaves the shared state as
        // it was.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = this.token;
        AuthApi api = (AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // A null name is sent as JSON null under the name key.
        jsonObject.addProperty("name", this.name);
        return ApiClient.execute(api.updateOutletData(jsonObject));
    }
}
