package app.sign;

import androidx.fragment.app.Fragment;

/**
 * The view-model parts of the sign-up screens, which SignUpFragment asks by variant as SignInFragment
 * asks DefaultProvider.
 */
public final class ScopedProvider extends DefaultProvider {
    public ScopedProvider(Fragment fragment, int variant) {
        super(fragment, variant);
    }
}
