/*
 * Carries a DepositFlowController and a CredentialException over to an executor. When run, it
 * reports the exception through the controller's callback onError, on whichever thread the
 * executor uses.
 */
package app.deposit.callback;

import app.callbacks.CredentialCallback;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyRunnable implements Runnable {
    /**
     * Both switch branches run the same code, so any value gives the same result; UiCallbackLambda
     * passes 0.
     */
    public final int kind;
    public final DepositFlowController owner;
    public final app.errors.CredentialException event;

    public NotifyRunnable(DepositFlowController owner, app.errors.CredentialException event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        int i = kind;
        app.errors.CredentialException e = event;
        DepositFlowController this$0 = owner;
        switch (i) {
            case 0:
                // Both references are checked non-null before the callback is cast, and that cast
                // throws ClassCastException if the callback is not a CredentialCallback.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(e, "$e");
                ((CredentialCallback) this$0.getCallback()).onError(e);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(e, "$e");
                ((CredentialCallback) this$0.getCallback()).onError(e);
                return;
        }
    }
}
