package app.sign;

import androidx.fragment.app.Fragment;

/** A fragment's view-model parts by variant, as DefaultProvider gives them. */
public final class ContextProvider extends DefaultProvider {
    public ContextProvider(Fragment fragment, int variant) {
        super(fragment, variant);
    }
}
