/*
 * Asks the auth API to send a PIN code through the verification method chosen in an
 * AccountVerifyMethodFragment. create copies the fragment and method into a fresh instance for the
 * continuation, and invoke runs its body at once. invokeSuspend refreshes AuthHolder's base URL
 * and authorization from the session, builds an AuthApi with them and AuthHolder.authorized, and
 * returns what ApiClient.execute gives for requestPinCode with a JSON body holding the method's
 * id.
 */
package account.actions;

import kotlin.Unit;

import kotlin.ResultKt;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;

import app.api.AuthApi;
import authapi.AuthHolder;
import network.ServiceFactory;

import kotlin.ResultKt;

public final class SendVerifyMethodCoroutine extends coroutines.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountVerifyMethodFragment fragment;
    public final VerifyMethod verifyMethod;

    public SendVerifyMethodCoroutine(AccountVerifyMethodFragment accountVerifyMethodFragment, VerifyMethod verifyMethod, continuations.Continuation continuation) {
        super(continuation);
        this.fragment = accountVerifyMethodFragment;
        this.verifyMethod = verifyMethod;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendVerifyMethodCoroutine) create((scopes.CoroutineScope) obj, (continuations.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new SendVerifyMethodCoroutine(this.fragment, this.verifyMethod, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getSession().baseUrl;
        // A null base URL throws here, before any static field of AuthHolder is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        AuthHolder.baseUrl = str;
        // Replaces any authorization left in AuthHolder, such as a code stored by
        // AccountUpgradeStatusCoroutine, with the session's own; later PIN requests reuse it.
        String authorization = AuthHolder.authorization = this.fragment.getSession().authorization();
        AuthApi authApi = (AuthApi) ServiceFactory.create(AuthHolder.baseUrl, authorization, AuthHolder.authorized, AuthApi.class, "create(...)");
        JsonObject jsonObject = new JsonObject();
        // The id goes out as a string property, e.g. id 7 becomes {"sender_id":"7"}; a null id
        // throws NullPointerException before any request is made.
        jsonObject.addProperty("sender_id", this.verifyMethod.getId().toString());
        return app.api.call.ApiClient.execute(authApi.requestPinCode(jsonObject));
    }
}
