/*
 * Submits a verification code typed in an AccountVerifyMethodFragment to the auth API's
 * validatePinCode call and returns the result of ApiClient.execute. create copies the fragment and
 * code into a new instance for the continuation and invoke runs it at once. Only the base URL is
 * refreshed from the session; the authorization is whatever AuthHolder.authorization already
 * holds, so which credentials go out depends on the request that last set that field, such as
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

public final class VerifyCodeSubmitCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountVerifyMethodFragment fragment;
    public final String $verificationCode;

    public VerifyCodeSubmitCoroutine(final AccountVerifyMethodFragment accountVerifyMethodFragment, final String str, final continuations.Continuation continuation) {
        super(continuation);
        this.fragment = accountVerifyMethodFragment;
        this.$verificationCode = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        return ((VerifyCodeSubmitCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(final Object obj, final continuations.Continuation continuation) {
        return new VerifyCodeSubmitCoroutine(this.fragment, this.$verificationCode, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwOnFailure(obj);
        final String str = this.fragment.getSession().baseUrl;
        // Throws if the session has no base URL, leaving AuthHolder untouched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        AuthHolder.baseUrl = str;
        final AuthApi authApi = (AuthApi) ServiceFactory.create(str, AuthHolder.authorization, AuthHolder.authorized, AuthApi.class, "create(...)");
        final JsonObject jsonObject = new JsonObject();
        // Sent as {"code": ...}; with Gson a null code becomes a JSON null rather than an
        // exception.
        jsonObject.addProperty("code", this.$verificationCode);
        return app.api.call.ApiClient.execute(authApi.validatePinCode(jsonObject));
    }
}
