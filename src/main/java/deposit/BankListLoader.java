/*
 * Wraps the payment-method load as a coroutine body. create makes a copy that holds the same two
 * view models for a given continuation. run calls loadBankList with the deposit view model, the
 * account view model and itself as the continuation.
 */
package deposit;

import app.common.SuspendBody;

import kotlin.coroutines.Continuation;

/** The payment methods' load (BankListLoaderKt) as a coroutine body that the deposit form launches. */
public final class BankListLoader extends SuspendBody {
    public final app.account.AccountViewModel accountViewModel;
    public final DepositViewModel depositViewModel;

    public BankListLoader(app.account.AccountViewModel accountViewModel, DepositViewModel depositViewModel, Continuation continuation) {
        super(continuation);
        this.accountViewModel = accountViewModel;
        this.depositViewModel = depositViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BankListLoader(accountViewModel, depositViewModel, continuation);
    }

    @Override
    protected final Object run() {
        return BankListLoaderKt.loadBankList(depositViewModel, accountViewModel, this);
    }
}
