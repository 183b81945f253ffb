package account.actions;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The upgrade request (UpgradePostCoroutineKt) as a coroutine body that the agreement launches. */
public final class UpgradePostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountUpgradeFragment fragment;
    private int label;

    public UpgradePostCoroutine(AccountUpgradeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpgradePostCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpgradePostCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = UpgradePostCoroutineKt.upgradePostCoroutine(fragment, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
