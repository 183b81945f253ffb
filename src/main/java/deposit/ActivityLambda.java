package deposit;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** An activity's own view-model parts: 0 its factory, 1 its store, 2 its creation extras. */
public final class ActivityLambda implements Function0 {
    public final ComponentActivity activity;
    public final int variant;

    public ActivityLambda(ComponentActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
