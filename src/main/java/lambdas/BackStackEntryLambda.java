package lambdas;

import androidx.navigation.NavBackStackEntry;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A view model part of a navigation graph's back stack entry, as navGraphViewModels gives them.
 * Variant 6: its store. Variant 7: its creation extras. Variant 8: Hilt's factory over the entry,
 * which builds the view models that take the app's services.
 */
public final class BackStackEntryLambda implements Function0 {
    public final int variant;
    public final Lazy<?> entry;
    public final androidx.fragment.app.Fragment fragment;

    public BackStackEntryLambda(int variant, Lazy<?> entry) {
        this(variant, entry, null);
    }

    public BackStackEntryLambda(int variant, Lazy<?> entry, androidx.fragment.app.Fragment fragment) {
        this.variant = variant;
        this.entry = entry;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entry.getValue();
        switch (variant) {
            case 6:
                return backStackEntry.getViewModelStore();
            case 7:
                return backStackEntry.getDefaultViewModelCreationExtras();
            default:
                return HiltViewModelFactory.createInternal(fragment.requireActivity(), backStackEntry,
                        backStackEntry.getArguments(), backStackEntry.getDefaultViewModelProviderFactory());
        }
    }
}
