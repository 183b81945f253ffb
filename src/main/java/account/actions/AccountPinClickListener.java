/*
 * Click handler for two buttons of the PIN screen, chosen by kind. Kind 0 shows a confirmation
 * dialog for changing the PIN, keeps it in the fragment's confirmDialog field and gives it a
 * PinChangeListener carrying the checkbox state. Any other kind sends a back press through the
 * activity's OnBackPressedDispatcher, so registered back callbacks run as for the system back
 * button.
 */
package account.actions;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.account.tasks.PinChangeListener;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.account.AccountPinFragment;

import dialog.DialogHelper;

import util.ResourceHelper;

public final class AccountPinClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountPinFragment fragment;

    public AccountPinClickListener(AccountPinFragment accountPinFragment, int i) {
        this.kind = i;
        this.fragment = accountPinFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AccountPinFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompoundButton compoundButton = fragment.pinCheckBox;
                // The checkbox state becomes a string flag: checked gives "1", unchecked or a
                // missing checkbox gives "0".
                String valueOf = String.valueOf((compoundButton != null && compoundButton.isChecked()) ? 1 : 0);
                Drawable drawable = ResourceHelper.getDrawable(fragment.requireContext(), R.drawable.warning);
                (fragment.confirmDialog = DialogHelper.createConfirmDialog(fragment.requireContext(), "Simpan", "Anda yakin akan merubah pin akun?", drawable, "Ya", "Batal", new PinChangeListener(fragment, 16, valueOf))).show();
                return;
            // Every kind other than 0 lands here.
            default:
                Fragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
