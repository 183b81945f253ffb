/*
 * Coroutine body that changes the account password. It stores the password fragment's session base
 * URL and the given token in the static ApiSession fields and builds an AuthApi from them. It
 * packs the old password, new password and confirmation into one JSON object and returns the
 * result of ApiClient.execute on updatePassword. No comparison of the new password with its
 * confirmation happens here; both are sent exactly as given.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import app.api.AuthApi;

import app.network.ApiSession;


import id.lanmerio.whitelabel.view.account.AccountPasswordFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AccountPasswordChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountPasswordFragment fragment;
    public final String oldPassword;
    public final String password;
    public final String passwordConfirmation;
    public final String token;

    /**
     * Argument order is token, old password, new password, confirmation; all four are strings, so
     * a swapped call still compiles and sends values under the wrong keys.
     */
    public AccountPasswordChangeCoroutine(AccountPasswordFragment accountPasswordFragment, String str, String str2, String str3, String str4, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountPasswordFragment;
        this.token = str;
        this.oldPassword = str2;
        this.password = str3;
        this.passwordConfirmation = str4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountPasswordChangeCoroutine(this.fragment, this.token, this.oldPassword, this.password, this.passwordConfirmation, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountPasswordChangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        // Throws before the shared ApiSession fields change if the base URL is null.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        ApiSession.authorization = this.token;
        AuthApi api = (AuthApi) ApiClient.create(ApiSession.baseUrl, ApiSession.authorization, ApiSession.forceNetwork, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // Each property is added once; a null value becomes JSON null under its key.
        jsonObject.addProperty("old_password", this.oldPassword);
        jsonObject.addProperty("password", this.password);
        jsonObject.addProperty("password_confirmation", this.passwordConfirmation);
        return ApiClient.execute(api.updatePassword(jsonObject));
    }
}
