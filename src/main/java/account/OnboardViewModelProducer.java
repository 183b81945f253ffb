package account;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies an activity's view model parts to a ViewModelLazy: variant 1 the store, 0 the factory,
 * 2 the creation extras. A raw Function0, so that it serves any ViewModelLazy.
 */
public class OnboardViewModelProducer implements Function0 {
    public final ComponentActivity activity;
    public final int variant;

    public OnboardViewModelProducer(ComponentActivity activity, int variant) {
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
