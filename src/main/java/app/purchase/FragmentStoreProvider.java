/*
 * Supplies, on demand, one of three objects from the fragment's host activity: its view model
 * store, its default creation extras, or its default provider factory. This lets view models be
 * scoped to the activity instead of the fragment. The mode fixed at construction picks which
 * object invoke returns, so covering all three takes three instances.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

public final class FragmentStoreProvider extends Lambda implements Function0 {
    public final int mode;
    public final PurchaseOmniFragment owner;

    public FragmentStoreProvider(PurchaseOmniFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws when the fragment is not attached, so invoke may only run while
        // the fragment has a host activity.
        switch (this.mode) {
            case 0:
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            // Any mode other than 0 or 1 lands here, so mode 2 and mode -1 both yield the factory.
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
