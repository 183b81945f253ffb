/*
 * Submits a signup with a referrer code inside a coroutine. invokeSuspend gathers full_name,
 * phone_number and referrer_code from a RegisterViewModel2 into a JSON body. It sends that body
 * through submitReferrer on the repository and returns ApiClient.execute's result. create keeps
 * only the view model, so each run rebuilds the body from current values.
 */
package app.alarm;

import app.api.call.ApiClient;

import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.api.AuthApi;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SubmitSignupRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel2 viewModel;

    public SubmitSignupRequest(RegisterViewModel2 registerViewModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitSignupRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitSignupRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RegisterViewModel2 registerViewModel2 = this.viewModel;
        // getRepository returns an AuthApi, the same interface type that RegisterViewModel hands
        // out through getFetchInterfaceAccount.
        AuthApi authApi = registerViewModel2.getRepository();
        JsonObject body = new JsonObject();
        // The values are read at run time, and nulls are sent as JSON null.
        body.addProperty("full_name", registerViewModel2.getFormName().getValue());
        body.addProperty("phone_number", registerViewModel2.getFormPhone().getValue());
        // referredBy is read as a field directly, unlike the getter calls used for the other two
        // values.
        body.addProperty("referrer_code", registerViewModel2.referredBy.getValue());
        return ApiClient.execute(authApi.submitReferrer(body));
    }
}
