/*
 * Keeps the detail fragment for one detail load. create makes a copy on a new continuation, and
 * run calls the Kotlin load with this body as its continuation.
 */
package app.transfer;

import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** A transfer's detail load (TransferDetailLoaderKt) as a coroutine body that the detail page launches. */
public final class TransferDetailLoader extends SuspendBody {
    public final TransferDetailFragment fragment;

    public TransferDetailLoader(TransferDetailFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value is ignored; only the fragment is carried over.
        return new TransferDetailLoader(fragment, continuation);
    }

    @Override
    protected final Object run() {
        // The load resumes through this body after it suspends.
        return TransferDetailLoaderKt.TransferDetailLoader(fragment, this);
    }
}
