/*
 * Mirrors the postpaid variant for the prabayar fragment. Type 0 returns the host activity's
 * ViewModelStore, 1 its default CreationExtras, and any other value its default
 * ViewModelProvider.Factory. A ViewModel found through this store is scoped to the activity, so
 * fragments of that activity share it.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

public final class PrabayarActivityStoreLambda extends Lambda implements Function0 {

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
                // requireActivity throws IllegalStateException if the fragment is detached, so
                // call this only after attachment.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // The null check names the Kotlin expression in its message if the activity ever
                // returns null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
