/*
 * Supplies, when invoked, one of three objects taken from the activity that hosts an
 * AccountQuestionFragment, so a view model obtained through them is scoped to that activity rather
 * than to the fragment. The variant fixed at construction picks the object: 0 gives the activity's
 * ViewModelStore, 1 its default CreationExtras, and any other value its default
 * ViewModelProvider.Factory.
 */
package account.actions;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import id.lanmerio.whitelabel.view.account.AccountQuestionFragment;

public final class AccountQuestionViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Set once by the creator; every value other than 0 and 1 falls through to the factory branch.
     */
    public final int variant;
    public final AccountQuestionFragment fragment;

    public AccountQuestionViewModelProvider(AccountQuestionFragment accountQuestionFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = accountQuestionFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch calls requireActivity, which throws IllegalStateException when the fragment
        // is not attached, so invoke must only run while it is attached.
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws with the given message if the activity hands back null; otherwise the
                // object is returned as is.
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
