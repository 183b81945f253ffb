package intrinsics;

/** The prepaid page's shared keyboard flag. */
public final class RefHolder extends app.ui.handlers.BooleanRef {
}
