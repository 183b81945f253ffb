/*
 * Coroutine body that uploads identity verification data as a multipart body through
 * submitIdentity. It writes the verify fragment's session base URL and the given token into the
 * static ApiSession fields and also sets forceNetwork to false. It then builds an AuthApi from
 * those values and returns what ApiClient.execute yields.
 */
package account.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.api.call.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import app.api.AuthApi;

import app.network.ApiSession;


import okhttp3.MultipartBody;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VerifyRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultipartBody body;
    public final VerifyRequestFragment fragment;
    public final String token;

    public VerifyRequestCoroutine(VerifyRequestFragment fragment, String str, MultipartBody identityRequest, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = str;
        this.body = identityRequest;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VerifyRequestCoroutine(this.fragment, this.token, this.body, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifyRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiSession.baseUrl = baseUrl;
        // Unlike the sibling coroutines, this one resets forceNetwork. The false stays in
        // ApiSession, so later requests built from it also see false until something sets it
        // again.
        ApiSession.forceNetwork = false;
        ApiSession.authorization = this.token;
        // Read back after the assignments, so the client is built from the values just stored.
        String str = ApiSession.baseUrl;
        String str2 = ApiSession.authorization;
        Class<AuthApi> cls = AuthApi.class;
        return ApiClient.execute(((AuthApi) ApiClient.create(str, str2, ApiSession.forceNetwork, cls, "create(...)")).submitIdentity(this.body));
    }
}
