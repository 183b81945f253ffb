/*
 * Sends a registration OTP code for checking inside a coroutine. invokeSuspend builds a JSON body
 * from the view model's current phone and email plus the stored code. It passes that body to
 * verifyRegisterOtp on fetchInterfaceAccount and returns ApiClient.execute's result. create copies
 * the view model and code.
 */
package app.alarm;

import app.api.call.ApiClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;

import app.api.AuthApi;

public final class SubmitCodeRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;
    public final String code;

    public SubmitCodeRequest(RegisterViewModel registerViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
        this.code = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitCodeRequest(this.viewModel, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitCodeRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RegisterViewModel registerViewModel = this.viewModel;
        AuthApi authApi = registerViewModel.getFetchInterfaceAccount();
        JsonObject body = new JsonObject();
        // Phone and email are read when the body is built, not when the instance is made. A null
        // value becomes JSON null, and a non-String value throws ClassCastException at the cast.
        body.addProperty("phone_number", (String) registerViewModel.getPhone().getValue());
        body.addProperty("email", (String) registerViewModel.getEmail().getValue());
        body.addProperty("code", this.code);
        return ApiClient.execute(authApi.verifyRegisterOtp(body));
    }
}
