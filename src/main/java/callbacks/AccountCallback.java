package callbacks;

import androidx.activity.result.ActivityResultCallback;

import id.lanmerio.whitelabel.view.aboard.SplashScreenFragment;

/**
 * Result callbacks told apart by their variant.
 * Variant 11: the splash's notification permission; push setup goes on whether or not it was
 * granted.
 */
public final class AccountCallback implements ActivityResultCallback, androidx.core.view.OnApplyWindowInsetsListener {
    public final int variant;
    public final Object owner;

    public AccountCallback(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (variant) {
            case 11:
                ((SplashScreenFragment) owner).registerForPush(true);
                break;
            default:
                throw new IllegalStateException("No callback for variant " + variant);
        }
    }

    /** Variant 12: AccountActivity's edge-to-edge padding, as OnboardInsetsListener applies it. */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return new account.OnboardInsetsListener(variant, owner).onApplyWindowInsets(view, insets);
    }
}
