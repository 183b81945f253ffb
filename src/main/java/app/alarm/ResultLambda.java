package app.alarm;

/**
 * One-argument function. Every variant ignores the text and re-evaluates the owner's submit state,
 * so the variants behave identically.
 */
public final class ResultLambda extends Z5.j_2 implements Y5.l_2 {
    public final int variant;
    public final ResultOwner owner;

    public ResultLambda(ResultOwner resultOwner, int variant) {
        super(1);
        this.variant = variant;
        this.owner = resultOwner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0: {
                // The unused cast still throws ClassCastException for a non-String argument.
                String text = (String) value;
                ResultOwner.updateCanSubmit(this.owner);
                return M5.k_2.a;
            }
            case 1: {
                String text = (String) value;
                ResultOwner.updateCanSubmit(this.owner);
                return M5.k_2.a;
            }
            default: {
                String text = (String) value;
                ResultOwner.updateCanSubmit(this.owner);
                return M5.k_2.a;
            }
        }
    }
}
