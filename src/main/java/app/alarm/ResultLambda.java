/*
 * One-argument callback that tells a RegisterViewModel to recheck whether its form can be
 * submitted; every variant value takes the same path.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultLambda extends Lambda implements Function1 {
    public final int variant;
    public final RegisterViewModel owner;

    public ResultLambda(RegisterViewModel resultOwner, int variant) {
        super(1);
        this.variant = variant;
        this.owner = resultOwner;
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts the value to String, so a non-String argument throws
        // ClassCastException before updateCanSubmit runs; null passes the cast.
        switch (this.variant) {
            case 0: {
                String text = (String) value;
                this.owner.updateCanSubmit();
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) value;
                this.owner.updateCanSubmit();
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) value;
                this.owner.updateCanSubmit();
                return Unit.INSTANCE;
            }
        }
    }
}
