package app.webview;

import androidx.fragment.app.Fragment;

import app.sign.DefaultProvider;

/**
 * The view-model parts of the web home: variants 0 to 2 the host activity's, as DefaultProvider gives
 * them; variant 3 the fragment itself, which owns the page cache's view model.
 */
public final class SavedStateFactory extends DefaultProvider {
    public SavedStateFactory(Fragment fragment, int variant) {
        super(fragment, variant);
    }

    @Override
    public Object invoke() {
        return variant == 3 ? fragment : super.invoke();
    }
}
