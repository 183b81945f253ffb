/*
 * Holds the fragment, the client and four strings for one code request. create copies them onto a
 * new continuation, and run passes them, with this body as the continuation, to the Kotlin request
 * function.
 */
package app.sign;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/**
 * The entered code's request (SignVerifyCoroutineKt) as a coroutine body that a scope can launch:
 * the code, the session's phone, its OTP and its PIN.
 */
public final class SignVerifyCoroutine extends SuspendBody {
    /**
     * These are final so that create can copy them unchanged.
     */
    public final SignVerifyMethodFragment fragment;
    public final ApplicationClient client;
    public final String code;
    public final String phone;
    public final String otp;
    public final String pin;

    public SignVerifyCoroutine(SignVerifyMethodFragment fragment, ApplicationClient client, String code, String phone, String otp, String pin, Continuation continuation) {
        super(continuation);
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
    protected final Object run() {
        // Passing this as the continuation means the function resumes through this body after it
        // suspends.
        return SignVerifyCoroutineKt.SignVerifyCoroutine(fragment, client, code, phone, otp, pin, this);
    }
}
