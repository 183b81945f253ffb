/*
 * Wraps the upgrade request as a suspend body for the agreement to launch; create rebinds the same
 * page to a new continuation.
 */
package account.actions;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The upgrade request (UpgradePostCoroutineKt) as a coroutine body that the agreement launches. */
public final class UpgradePostCoroutine extends SuspendBody {
    public final AccountUpgradeFragment fragment;

    public UpgradePostCoroutine(AccountUpgradeFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpgradePostCoroutine(fragment, continuation);
    }

    @Override
    protected final Object run() {
        // Passes itself as the continuation the suspend function resumes, and returns its result
        // unchanged.
        return UpgradePostCoroutineKt.upgradePostCoroutine(fragment, this);
    }
}
