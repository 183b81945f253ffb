/*
 * Runs, as a coroutine body, one request for product settings with the session held by an
 * AccountUpgradeFragment. invoke has create build a fresh instance for the given continuation and
 * runs its body at once. invokeSuspend copies the session's base URL and authorization into
 * ApiHolder's static fields, builds a ProductApi service from them, and returns whatever
 * ApiClient.execute gives for the settings call.
 */
package account.actions;

import kotlin.Unit;

import kotlin.ResultKt;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import app.api.ProductApi;
import network.ServiceFactory;
import productapi.ApiHolder;

import kotlin.ResultKt;

public final class AccountUpgradeRequestCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountUpgradeFragment fragment;

    public AccountUpgradeRequestCoroutine(AccountUpgradeFragment accountUpgradeFragment, continuations.Continuation continuation) {
        super(continuation);
        this.fragment = accountUpgradeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountUpgradeRequestCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new AccountUpgradeRequestCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure; the body has no suspension point, so it runs
        // straight through on each start.
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getSession().baseUrl;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        ApiHolder.baseUrl = str;
        // These are static fields shared by every reader of ApiHolder, so the values written here
        // stay in place for later requests that read them.
        String authorization = ApiHolder.authorization = this.fragment.getSession().authorization();
        return app.api.call.ApiClient.execute(((ProductApi) ServiceFactory.create(ApiHolder.baseUrl, authorization, true, ProductApi.class, "create(...)")).settings());
    }
}
