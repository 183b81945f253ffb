/*
 * Wraps the operator lookup as a coroutine body. The view model, account session and request body
 * are captured at construction. create rebuilds the body with the same three for a new
 * continuation, and run passes them with this body to fetchOperators.
 */
package app.purchase;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The operators' load by number prefix (OperatorFetchCoroutineKt) as a coroutine body that the purchase pages launch. */
public final class OperatorFetchCoroutine extends SuspendBody {
    public final PurchaseViewModel viewModel;
    public final app.account.AccountViewModel session;
    public final com.google.gson.JsonObject request;

    public OperatorFetchCoroutine(PurchaseViewModel viewModel, app.account.AccountViewModel session, com.google.gson.JsonObject request, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the captured fields carry over.
        return new OperatorFetchCoroutine(viewModel, session, request, continuation);
    }

    @Override
    protected final Object run() {
        return OperatorFetchCoroutineKt.fetchOperators(viewModel, session, request, this);
    }
}
