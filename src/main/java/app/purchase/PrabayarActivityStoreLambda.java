package app.purchase;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

/**
 * Supplies ViewModel parts from the hosting activity, so ViewModels built with them are shared
 * across that activity. Type 0 returns the store, 1 the creation extras, and any other value the
 * factory.
 */
public final class PrabayarActivityStoreLambda extends Z5.j_2 implements Y5.a_2 {

    public final int type;
    public final PurchasePrabayarFragment fragment;

    public PrabayarActivityStoreLambda(PurchasePrabayarFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity throws when the fragment is not attached, so this may only run
                // while attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Z5.i_2.e("requireActivity().viewModelStore", viewModelStore);
                return viewModelStore;
            case 1:
                P0.b_2 defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Z5.i_2.e("requireActivity().defaultViewModelCreationExtras", defaultViewModelCreationExtras);
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Z5.i_2.e("requireActivity().defaultViewModelProviderFactory", defaultViewModelProviderFactory);
                return defaultViewModelProviderFactory;
        }
    }
}
