/*
 * Wraps the identity page's load as a suspend body; create rebinds the same activity to a new
 * continuation.
 */
package accountmodel;

import id.lanmerio.whitelabel.view.account.AccountActivity;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The identity page's load (PageLoadsKt) as a coroutine body that AccountActivity launches. */
public final class PageLoadBlock extends SuspendBody {
    public final AccountActivity activity;

    public PageLoadBlock(AccountActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageLoadBlock(activity, continuation);
    }

    @Override
    protected final Object run() {
        // This body is the continuation that loadIdentityPage resumes after its network step.
        return PageLoadsKt.loadIdentityPage(activity, this);
    }
}
