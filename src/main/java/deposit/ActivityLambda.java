package deposit;

import account.OnboardViewModelProducer;

import androidx.activity.ComponentActivity;

/** DepositActivity's view-model parts, as OnboardViewModelProducer gives an activity's. */
public final class ActivityLambda extends OnboardViewModelProducer {
    public ActivityLambda(ComponentActivity activity, int variant) {
        super(activity, variant);
    }
}
