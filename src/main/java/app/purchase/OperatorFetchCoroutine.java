package app.purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The operators' load by number prefix (OperatorFetchCoroutineKt) as a coroutine body that the purchase pages launch. */
public final class OperatorFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseViewModel viewModel;
    public final app.account.AccountViewModel session;
    public final com.google.gson.JsonObject request;
    private int label;

    public OperatorFetchCoroutine(PurchaseViewModel viewModel, app.account.AccountViewModel session, com.google.gson.JsonObject request, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.session = session;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OperatorFetchCoroutine(viewModel, session, request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OperatorFetchCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = OperatorFetchCoroutineKt.fetchOperators(viewModel, session, request, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
