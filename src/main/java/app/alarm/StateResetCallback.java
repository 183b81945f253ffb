/*
 * One-argument callback that ignores its argument. It makes a RegisterViewModel2 recompute its
 * form validity through updateFormValidity, then returns Unit.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateResetCallback extends Lambda implements Function1 {
    public final int kind;
    /**
     * The view model whose updateFormValidity runs on each call. The callback argument is never
     * read, so any value, null included, is accepted.
     */
    public final RegisterViewModel2 viewModel;

    public StateResetCallback(RegisterViewModel2 registerViewModel2, int kind) {
        // super(1) records an arity of one to match Function1.
        super(1);
        this.kind = kind;
        this.viewModel = registerViewModel2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind, including values outside 0 to 3, re-runs updateFormValidity and returns
        // Unit.INSTANCE. The kind only tells instances apart.
        switch (this.kind) {
            case 0:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return Unit.INSTANCE;
            case 1:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return Unit.INSTANCE;
            case 2:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return Unit.INSTANCE;
            case 3:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return Unit.INSTANCE;
            default:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
