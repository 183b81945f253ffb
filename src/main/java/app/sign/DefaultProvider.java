package app.sign;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import id.lanmerio.whitelabel.R;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a fragment's view model parts. Variants 0, 1 and 2: the host activity's store, creation
 * extras and factory, for view models shared by the activity. Variant 3: the back stack entry of
 * the sign-in graph, for view models shared by its screens.
 */
public class DefaultProvider implements Function0 {
    public final Fragment fragment;
    public final int variant;

    public DefaultProvider(Fragment fragment, int variant) {
        this.fragment = fragment;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return NavHostFragment.findNavController(fragment).getBackStackEntry(R.id.auth_graph);
        }
    }
}
