/*
 * Sends a phone number to the account service inside a coroutine. invoke builds a fresh copy
 * through create and runs invokeSuspend, which wraps the number in a one-property JSON body.
 */
package app.alarm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;

import app.api.AuthApi;
import app.api.call.ApiClient;

/**
 * Despite the class name, this calls updatePhoneNumber, not a login endpoint, and returns the
 * response of that call.
 */
public final class PhoneLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String phoneNumber;
    public final AuthViewModel viewModel;

    public PhoneLoginCoroutine(AuthViewModel authViewModel, String phoneNumber, Continuation continuation) {
        super(2, continuation);
        viewModel = authViewModel;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same view model and phone number and binds the new continuation.
        return new PhoneLoginCoroutine(viewModel, phoneNumber, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PhoneLoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before the request is built.
        ResultKt.throwOnFailure(result);
        AuthViewModel authViewModel = this.viewModel;
        String phoneNumber = this.phoneNumber;
        AuthApi authApi = authViewModel.accountService;
        JsonObject jsonObject = new JsonObject();
        // A null number is added as JSON null instead of being left out.
        jsonObject.addProperty("phone_number", phoneNumber);
        return ApiClient.execute(authApi.updatePhoneNumber(jsonObject));
    }
}
