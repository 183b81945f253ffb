/*
 * Holds what a PIN check needs. create rebinds it to a new continuation, and run passes it with
 * this body as the continuation to verifyPinCoroutine.
 */
package app.sign;

import app.common.SuspendBody;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import kotlin.coroutines.Continuation;

/** The PIN check (VerifyPinRequestsKt) as a coroutine body that the PIN page launches. */
public final class VerifyPinCoroutine extends SuspendBody {
    public final SignPinFragment fragment;
    public final ApplicationClient client;
    public final String pin;
    public final String phone;

    /**
     * phone may be null; verifyPinCoroutine then falls back to the fragment's "phoneNumber"
     * argument.
     */
    public VerifyPinCoroutine(SignPinFragment fragment, ApplicationClient client, String pin, String phone, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.client = client;
        this.pin = pin;
        this.phone = phone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same values; only the continuation changes.
        return new VerifyPinCoroutine(fragment, client, pin, phone, continuation);
    }

    @Override
    protected final Object run() {
        // The function resumes through this body after it suspends.
        return VerifyPinRequestsKt.verifyPinCoroutine(fragment, client, pin, phone, this);
    }
}
