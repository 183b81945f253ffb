/*
 * Adapts DepositFlowController.handleCancel into a two-argument Kotlin function. invoke casts its
 * arguments to a CancellationSignal and a Function0, checks that the function is non-null,
 * delegates the call and returns Unit.
 */
package app.deposit.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.CancellationSignal;

public final class CancelSignalHandler extends Lambda implements Function2 {
    /**
     * Shared instance that holds no state; 2 is the arity passed to Lambda.
     */
    public static final CancelSignalHandler INSTANCE = new CancelSignalHandler(2);

    public CancelSignalHandler(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CancellationSignal signal = (CancellationSignal) obj;
        Function0 f = (Function0) obj2;
        Intrinsics.checkNotNullParameter(f, "f");
        int state = DepositFlowController.state;
        int state2 = DepositFlowController.state;
        DepositFlowController.handleCancel(signal, f);
        return Unit.INSTANCE;
    }
}
