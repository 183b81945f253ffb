package app.purchase;

import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A transaction's record load (DetailLoadTaskKt) as a coroutine body that the detail page launches:
 * its kind ("prabayar" or "pascabayar"), the session's authorization and its id.
 */
public final class DetailLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailPurchaseFragment fragment;
    public final String transaction;
    public final String authorization;
    public final Number id;
    private int label;

    public DetailLoadTask(DetailPurchaseFragment fragment, String transaction, String authorization, Number id, Continuation continuation) {
        super(2, continuation);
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
    public final Object invoke(Object scope, Object continuation) {
        return ((DetailLoadTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // The load names its parameters productType, idProduct and customer; it hands the
            // second on as the authorization and the third as the id.
            Object outcome = DetailLoadTaskKt.DetailLoadTask(fragment, transaction, authorization, id, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
