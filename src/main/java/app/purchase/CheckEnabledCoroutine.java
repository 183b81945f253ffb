/*
 * Wraps the prepaid screen's omni flag check as a coroutine body. The fragment is captured when
 * the body is built, create makes a fresh body with the same fragment for a new continuation, and
 * run hands both to CheckEnabledCoroutineKt.
 */
package app.purchase;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The omni flag check (CheckEnabledCoroutineKt) as a coroutine body that the prepaid screen launches. */
public final class CheckEnabledCoroutine extends SuspendBody {
    public final PurchasePrabayarFragment fragment;

    public CheckEnabledCoroutine(PurchasePrabayarFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the fragment carries over.
        return new CheckEnabledCoroutine(fragment, continuation);
    }

    @Override
    protected final Object run() {
        return CheckEnabledCoroutineKt.checkEnabledCoroutine(fragment, this);
    }
}
