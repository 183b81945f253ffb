/*
 * Handles clicks for a VerifyDetailFragment, with the action chosen by the variant given at
 * construction. Variants 0 and 1 both hand the click to the activity's back-press dispatcher, so
 * they behave alike; any other value navigates with the fragment's NavController to a fixed
 * destination id, with no arguments or options.
 */
package account.actions;

import android.view.View;

import id.lanmerio.whitelabel.view.account.VerifyDetailFragment;

public final class VerifyDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final VerifyDetailFragment fragment;

    public VerifyDetailClickListener(VerifyDetailFragment verifyDetailFragment, int i) {
        this.variant = i;
        this.fragment = verifyDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VerifyDetailFragment verifyDetailFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifyDetailFragment, "this$0");
                // requireActivity throws if the fragment is detached; the dispatcher runs its
                // enabled callbacks, or else the activity's default back behavior.
                verifyDetailFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                VerifyDetailFragment verifyDetailFragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifyDetailFragment2, "this$0");
                verifyDetailFragment2.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                VerifyDetailFragment verifyDetailFragment3 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verifyDetailFragment3, "this$0");
                // navigate throws IllegalArgumentException if the destination id cannot be reached
                // from the current position in the navigation graph.
                androidx.navigation.fragment.NavHostFragment.findNavController(verifyDetailFragment3).navigate(2131361897, null, null);
                return;
        }
    }
}
