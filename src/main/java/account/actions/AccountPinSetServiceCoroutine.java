/*
 * Coroutine body that sends a PIN to requestPinTrx. It builds its AuthApi through
 * ApiFactory.createAuthApi with the fragment's context, session base URL, session authorization
 * and a fixed 8, rather than through ApiSession. This method itself sets none of the static
 * ApiSession fields. The result is whatever ApiClient.execute yields for that call.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import com.google.gson.JsonObject;

import app.api.ApiFactory;
import app.api.AuthApi;

import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountPinSetServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPinSetFragment fragment;
    public final String pin;

    public AccountPinSetServiceCoroutine(AccountPinSetFragment accountPinSetFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPinSetFragment;
        this.pin = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountPinSetServiceCoroutine(this.fragment, this.pin, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountPinSetServiceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AccountPinSetFragment accountPinSetFragment = this.fragment;
        // No null check on the base URL is made here, unlike the ApiSession-based coroutines, and
        // requireContext throws IllegalStateException if the fragment is detached.
        AuthApi createAuthApi$default = ApiFactory.createAuthApi(accountPinSetFragment.requireContext(), accountPinSetFragment.getSession().baseUrl, accountPinSetFragment.getSession().authorization(), 8);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pin", this.pin);
        return ApiClient.execute(createAuthApi$default.requestPinTrx(jsonObject));
    }
}
