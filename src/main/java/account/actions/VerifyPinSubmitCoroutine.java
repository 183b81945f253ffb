/*
 * Sends a new PIN from an AccountVerifyMethodFragment to the auth API's modifyPin call as {"pin":
 * ...} and returns the result of ApiClient.execute. create copies the fragment and PIN into a
 * fresh instance tied to the continuation, and invoke runs it at once. Only AuthHolder.baseUrl is
 * taken from the session; the authorization is whatever AuthHolder.authorization already holds,
 * such as a code left by AccountUpgradeStatusCoroutine or the session authorization set by
 * SendVerifyMethodCoroutine.
 */
package account.actions;

import kotlin.Unit;

import kotlin.ResultKt;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;

import app.api.AuthApi;
import authapi.AuthHolder;
import network.ServiceFactory;

import kotlin.ResultKt;

public final class VerifyPinSubmitCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountVerifyMethodFragment fragment;
    public final String $pinCode;

    public VerifyPinSubmitCoroutine(final AccountVerifyMethodFragment accountVerifyMethodFragment, final String str, final continuations.Continuation continuation) {
        super(continuation);
        this.fragment = accountVerifyMethodFragment;
        this.$pinCode = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((VerifyPinSubmitCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(final Object obj, final continuations.Continuation continuation) {
        return new VerifyPinSubmitCoroutine(this.fragment, this.$pinCode, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final String str = this.fragment.getSession().baseUrl;
        // A null base URL throws here, before the shared field is overwritten.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        AuthHolder.baseUrl = str;
        final AuthApi authApi = (AuthApi) ServiceFactory.create(str, AuthHolder.authorization, AuthHolder.authorized, AuthApi.class, "create(...)");
        final JsonObject jsonObject = new JsonObject();
        // A null PIN is sent as a JSON null rather than failing before the request.
        jsonObject.addProperty("pin", this.$pinCode);
        return app.api.call.ApiClient.execute(authApi.modifyPin(jsonObject));
    }
}
