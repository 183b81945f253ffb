/*
 * Asks for a registration OTP inside a coroutine. invokeSuspend reads the sender choice, contact
 * details, challenge keys, answer and solution from a RegisterViewModel into one JSON body. It
 * sends that body through requestRegisterOtp and returns ApiClient.execute's result. Every value
 * is read at run time, so values set after the instance is built still count, and create keeps
 * only the view model.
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

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;

import app.api.AuthApi;

public final class SubmitVerificationRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;

    public SubmitVerificationRequest(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitVerificationRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitVerificationRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RegisterViewModel registerViewModel = this.viewModel;
        AuthApi authApi = registerViewModel.getFetchInterfaceAccount();
        JsonObject body = new JsonObject();
        // The sender choice lives in the getCooldownSeconds value. When it is unset, sender_id is
        // sent as JSON null instead of failing.
        VerifyMethod verifyMethod = (VerifyMethod) registerViewModel.getCooldownSeconds().getValue();
        body.addProperty("sender_id", verifyMethod != null ? verifyMethod.getId() : null);
        body.addProperty("phone_number", (String) registerViewModel.getPhone().getValue());
        body.addProperty("email", (String) registerViewModel.getEmail().getValue());
        body.addProperty("challenge_key", registerViewModel.getChallengeKey());
        body.addProperty("challenge_key_pow", registerViewModel.getChallengeKeyPow());
        // answer takes the getReferralCode value and solution the getPowSolution value, each as it
        // stands at the time of the call.
        body.addProperty("answer", (String) registerViewModel.getReferralCode().getValue());
        body.addProperty("solution", registerViewModel.getPowSolution());
        return ApiClient.execute(authApi.requestRegisterOtp(body));
    }
}
