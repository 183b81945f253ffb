package tasks;

import android.os.Bundle;

import id.lanmerio.whitelabel.OnboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that react to a value, told apart by their variant.
 * Variant 10: OnboardActivity's state. Once the splash has loaded the application config, the
 * stored session is checked and MainActivity is opened.
 */
public final class ActionCallback implements Function1<Object, Unit> {
    public final Object owner;
    public final int variant;
    public final Object extra;

    public ActionCallback(Object owner, int variant, Object extra) {
        this.owner = owner;
        this.variant = variant;
        this.extra = extra;
    }

    @Override
    public Unit invoke(Object value) {
        switch (variant) {
            case 10: {
                if (value != null) {
                    OnboardActivity activity = (OnboardActivity) owner;
                    activity.getViewModel().openMain(activity, activity.mainIntent, (Bundle) extra);
                }
                break;
            }
            case 11: {
                // A preset amount picked on the amount selector fills its field.
                ((android.widget.EditText) owner).setText(String.valueOf(value));
                break;
            }
            default:
                throw new IllegalStateException("No callback for variant " + variant);
        }
        return Unit.INSTANCE;
    }
}
