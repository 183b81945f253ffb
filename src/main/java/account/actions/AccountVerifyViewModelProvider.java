/*
 * Supplies, when invoked, an object from the activity hosting an AccountVerifyMethodFragment, so
 * view models built through it are scoped to that activity rather than the fragment. The variant
 * fixed at construction selects it from two identical triples: 0 and 3 give the activity's
 * ViewModelStore, 1 and 4 its default CreationExtras, and 2, 5 or any other value its default
 * ViewModelProvider.Factory. Two instances whose variants differ by 3 therefore return the same
 * object.
 */
package account.actions;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;

public final class AccountVerifyViewModelProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Read only in invoke; values below 0 or above 4 all reach the default factory branch.
     */
    public final int variant;
    public final AccountVerifyMethodFragment fragment;

    public AccountVerifyViewModelProvider(AccountVerifyMethodFragment accountVerifyMethodFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = accountVerifyMethodFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch goes through requireActivity, which throws IllegalStateException when the
        // fragment is detached, so invoke must run only while an activity is attached.
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws with the message shown if the activity returns null instead of an object.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                // Same store as variant 0, because both ask the same activity.
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                // Same extras as variant 1.
                CreationExtras defaultViewModelCreationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
            default:
                // Same factory as variant 2.
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
