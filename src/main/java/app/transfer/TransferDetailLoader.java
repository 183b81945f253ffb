package app.transfer;

import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A transfer's detail load (TransferDetailLoaderKt) as a coroutine body that the detail page launches. */
public final class TransferDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferDetailFragment fragment;
    private int label;

    public TransferDetailLoader(TransferDetailFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TransferDetailLoader(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TransferDetailLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = TransferDetailLoaderKt.TransferDetailLoader(fragment, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
