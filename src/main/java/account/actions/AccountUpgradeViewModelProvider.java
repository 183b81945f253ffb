/*
 * Supplies, when invoked, one of three objects from the activity hosting an
 * AccountUpgradeFragment, so view models created through them live in the activity's scope, not
 * the fragment's. The variant given at construction decides: 0 returns the activity's
 * ViewModelStore, 1 its default CreationExtras, and anything else its default
 * ViewModelProvider.Factory.
 */
package account.actions;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;

public final class AccountUpgradeViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Never changed after construction; any value but 0 or 1 selects the factory.
     */
    public final int variant;
    public final AccountUpgradeFragment fragment;

    public AccountUpgradeViewModelProvider(AccountUpgradeFragment accountUpgradeFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = accountUpgradeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment has no activity, so this
        // must only be called while the fragment is attached.
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Fails with the message shown if the activity returns null; the value is
                // otherwise passed back unchanged.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
