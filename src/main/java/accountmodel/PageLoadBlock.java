package accountmodel;

import id.lanmerio.whitelabel.view.account.AccountActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The identity page's load (PageLoadsKt) as a coroutine body that AccountActivity launches. */
public final class PageLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    private int label;

    public PageLoadBlock(AccountActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageLoadBlock(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageLoadBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = PageLoadsKt.loadIdentityPage(activity, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
