package app.alarm;

import M5.k_2;
import Y5.l_2;
import Z5.j_2;

public final class StateResetCallback extends j_2 implements l_2 {
    public final int kind;
    public final RegisterViewModel2 viewModel;

    public StateResetCallback(RegisterViewModel2 registerViewModel2, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = registerViewModel2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind, including values outside 0 to 3, re-runs updateFormValidity and returns
        // k_2.a. The kind only tells instances apart.
        switch (this.kind) {
            case 0:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return k_2.a;
            case 1:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return k_2.a;
            case 2:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return k_2.a;
            case 3:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return k_2.a;
            default:
                RegisterViewModel2.updateFormValidity(this.viewModel);
                return k_2.a;
        }
    }
}
