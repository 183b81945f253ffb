/*
 * Dismiss handler that ends the hosting activity once a dialog closes, with the steps picked by
 * kind. Kind 0 treats the owner as AccountPinFragment and first sets result -1
 * (Activity.RESULT_OK) with the menu intent held in that fragment's view model. Kind 1
 * (AccountPinSetFragment) and any other value (AccountVerifyMethodFragment) just finish. The kind
 * must match the owner's real class, or the cast throws ClassCastException.
 */
package account.actions;

import android.app.Activity;
import android.content.DialogInterface;

import base.BaseAccountFragment;

import id.lanmerio.whitelabel.view.account.AccountPinFragment;
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;

public final class AccountDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseAccountFragment owner;

    public AccountDismissListener(BaseAccountFragment baseAccountFragment, int i) {
        this.kind = i;
        this.owner = baseAccountFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                AccountPinFragment accountPinFragment = (AccountPinFragment) this.owner;
                Activity requireActivity = accountPinFragment.requireActivity();
                // The result is set before finish so the caller receives it.
                requireActivity.setResult(-1, ((IntentHolderViewModel) accountPinFragment.viewModel.getValue()).menuIntent);
                requireActivity.finish();
                return;
            case 1:
                ((AccountPinSetFragment) this.owner).requireActivity().finish();
                return;
            default:
                ((AccountVerifyMethodFragment) this.owner).requireActivity().finish();
                return;
        }
    }
}
