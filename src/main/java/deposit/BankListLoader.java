package deposit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The payment methods' load (BankListLoaderKt) as a coroutine body that the deposit form launches. */
public final class BankListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.account.AccountViewModel accountViewModel;
    public final DepositViewModel depositViewModel;
    private int label;

    public BankListLoader(app.account.AccountViewModel accountViewModel, DepositViewModel depositViewModel, Continuation continuation) {
        super(2, continuation);
        this.accountViewModel = accountViewModel;
        this.depositViewModel = depositViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BankListLoader(accountViewModel, depositViewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BankListLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object outcome = BankListLoaderKt.loadBankList(depositViewModel, accountViewModel, this);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
