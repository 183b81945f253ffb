package app.sign;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The entered code's request (SignVerifyCoroutineKt) as a coroutine body that a scope can launch:
 * the code, the session's phone, its OTP and its PIN.
 */
public final class SignVerifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignVerifyMethodFragment fragment;
    public final ApplicationClient client;
    public final String code;
    public final String phone;
    public final String otp;
    public final String pin;
    private int label;

    public SignVerifyCoroutine(SignVerifyMethodFragment fragment, ApplicationClient client, String code, String phone, String otp, String pin, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.client = client;
        this.code = code;
        this.phone = phone;
        this.otp = otp;
        this.pin = pin;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SignVerifyCoroutine(fragment, client, code, phone, otp, pin, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SignVerifyCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = SignVerifyCoroutineKt.SignVerifyCoroutine(fragment, client, code, phone, otp, pin, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
