package app.ref;

/** Whether the PIN boxes show their digits; the toggle flips it. */
public final class VisibilityRef extends app.ui.handlers.BooleanRef {
}
