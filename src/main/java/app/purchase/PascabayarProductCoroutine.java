/*
 * Wraps the postpaid product load as a coroutine body. The view model, account session and request
 * body are captured at construction. create rebuilds the body with the same three for a new
 * continuation, and run passes them with this body to fetchPascabayarProducts.
 */
package app.purchase;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The postpaid products' load (PascabayarProductCoroutineKt) as a coroutine body that the postpaid page launches. */
public final class PascabayarProductCoroutine extends SuspendBody {
    public final PurchaseViewModel viewModel;
    public final app.account.AccountViewModel session;
    public final com.google.gson.JsonObject request;

    public PascabayarProductCoroutine(PurchaseViewModel viewModel, app.account.AccountViewModel session, com.google.gson.JsonObject request, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the captured fields carry over.
        return new PascabayarProductCoroutine(viewModel, session, request, continuation);
    }

    @Override
    protected final Object run() {
        return PascabayarProductCoroutineKt.fetchPascabayarProducts(viewModel, session, request, this);
    }
}
