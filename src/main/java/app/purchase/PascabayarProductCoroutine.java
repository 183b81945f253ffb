package app.purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The postpaid products' load (PascabayarProductCoroutineKt) as a coroutine body that the postpaid page launches. */
public final class PascabayarProductCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseViewModel viewModel;
    public final app.account.AccountViewModel session;
    public final com.google.gson.JsonObject request;
    private int label;

    public PascabayarProductCoroutine(PurchaseViewModel viewModel, app.account.AccountViewModel session, com.google.gson.JsonObject request, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PascabayarProductCoroutine(viewModel, session, request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PascabayarProductCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = PascabayarProductCoroutineKt.fetchPascabayarProducts(viewModel, session, request, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
