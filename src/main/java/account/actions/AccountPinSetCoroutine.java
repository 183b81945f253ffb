/*
 * Coroutine body that sets a new PIN. Unlike the coroutines that receive a token, it takes the
 * authorization from the fragment session's authorization() when it runs. It stores that and the
 * session base URL in the static ApiSession fields and builds an AuthApi from them. It returns
 * what ApiClient.execute yields for modifyPin with a JSON object holding the PIN.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountPinSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPinSetFragment fragment;
    public final String pin;

    public AccountPinSetCoroutine(AccountPinSetFragment accountPinSetFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPinSetFragment;
        this.pin = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountPinSetCoroutine(this.fragment, this.pin, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountPinSetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AccountPinSetFragment accountPinSetFragment = this.fragment;
        String baseUrl = accountPinSetFragment.getSession().baseUrl;
        // Throws before ApiSession is touched if the base URL is null.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        // Read at run time rather than at construction, so the session's current authorization is
        // what gets sent.
        ApiSession.authorization = accountPinSetFragment.getSession().authorization();
        AuthApi api = (AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // Only the pin key is sent; a null pin becomes JSON null.
        jsonObject.addProperty("pin", this.pin);
        return ApiClient.execute(api.modifyPin(jsonObject));
    }
}
