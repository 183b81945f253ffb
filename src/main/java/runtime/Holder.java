package runtime;

/** The prepaid-postpaid page's shared keyboard flag. */
public final class Holder extends app.ui.handlers.BooleanRef {
}
