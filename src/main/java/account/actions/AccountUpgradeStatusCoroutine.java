/*
 * Runs one upgrade request against the auth API for an AccountUpgradeFragment, authorized by a
 * code passed in rather than by the session. create copies the fragment and code into a new
 * instance tied to the continuation, and invoke runs that instance's body at once. invokeSuspend
 * stores the session's base URL and the given code in AuthHolder's static fields, builds an
 * AuthApi service with them and AuthHolder.authorized, and returns the result of ApiClient.execute
 * on upgrade().
 */
package account.actions;

import kotlin.Unit;

import kotlin.ResultKt;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import app.api.AuthApi;
import authapi.AuthHolder;
import network.ServiceFactory;

import kotlin.ResultKt;

public final class AccountUpgradeStatusCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountUpgradeFragment fragment;
    /**
     * Sent as this request's authorization and also left in AuthHolder.authorization, where
     * VerifyCodeSubmitCoroutine and VerifyPinSubmitCoroutine, which read that field without
     * setting it, pick it up.
     */
    public final String $authCode;

    public AccountUpgradeStatusCoroutine(AccountUpgradeFragment accountUpgradeFragment, String str, continuations.Continuation continuation) {
        super(continuation);
        this.fragment = accountUpgradeFragment;
        this.$authCode = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountUpgradeStatusCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new AccountUpgradeStatusCoroutine(this.fragment, this.$authCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getSession().baseUrl;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        AuthHolder.baseUrl = str;
        return app.api.call.ApiClient.execute(((AuthApi) ServiceFactory.create(str, AuthHolder.authorization = this.$authCode, AuthHolder.authorized, AuthApi.class, "create(...)")).upgrade());
    }
}
