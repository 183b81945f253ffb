package app.purchase;

import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/**
 * A transaction's record load (DetailLoadTaskKt) as a coroutine body that the detail page launches:
 * its kind ("prabayar" or "pascabayar"), the session's authorization and its id.
 */
public final class DetailLoadTask extends SuspendBody {
    public final DetailPurchaseFragment fragment;
    public final String transaction;
    public final String authorization;
    public final Number id;

    public DetailLoadTask(DetailPurchaseFragment fragment, String transaction, String authorization, Number id, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.transaction = transaction;
        this.authorization = authorization;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DetailLoadTask(fragment, transaction, authorization, id, continuation);
    }

    @Override
    protected final Object run() {
        return DetailLoadTaskKt.DetailLoadTask(fragment, transaction, authorization, id, this);
    }
}
