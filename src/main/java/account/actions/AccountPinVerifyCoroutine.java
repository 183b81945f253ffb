/*
 * Coroutine body that submits a transaction PIN through modifyPinTrx. It takes the base URL and
 * authorization from the PIN fragment's session at run time and writes both into the static
 * ApiSession fields. It builds an AuthApi from them and the current forceNetwork flag, then
 * returns the result of ApiClient.execute on a JSON object whose single key is pin_trx. The shared
 * ApiSession values stay set for later requests.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import base.BaseAccountFragment;

import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountPinVerifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPinFragment fragment;
    public final String pinTrx;

    public AccountPinVerifyCoroutine(AccountPinFragment accountPinFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPinFragment;
        this.pinTrx = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountPinVerifyCoroutine(this.fragment, this.pinTrx, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountPinVerifyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The fragment is used through its BaseAccountFragment type, whose getSession supplies
        // both values.
        BaseAccountFragment baseAccountFragment = this.fragment;
        String baseUrl = baseAccountFragment.getSession().baseUrl;
        // Throws before any shared state changes if the base URL is null.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = baseAccountFragment.getSession().authorization();
        AuthApi api = (AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin_trx", this.pinTrx);
        return ApiClient.execute(api.modifyPinTrx(jsonObject));
    }
}
