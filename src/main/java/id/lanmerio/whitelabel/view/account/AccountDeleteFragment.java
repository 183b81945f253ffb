/*
 * Builds the account deletion screen: a text input, a delete button and a confirmation dialog
 * built from a custom layout. onCreate creates and sets up an AlertDialogFragment kept in
 * deleteHelper. The layout method hands Q() to the toolbar. onViewCreated builds the dialog, whose
 * cancel and confirm buttons both feed one DeleteAccountTask that holds the input, and stores the
 * dialog in confirmDialog. It then wires the delete button to a dispatcher that receives the input
 * and this fragment.
 */
package id.lanmerio.whitelabel.view.account;

import account.actions.AccountDeleteViewModelLookup;
import account.actions.IntentHolderViewModel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;

import base.BaseFragment;

import app.clicks.ClickDispatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import dialog.AlertDialogFragment;


import formatting.TextFormatter;

import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.JvmClassMappingKt;

import tasks.DeleteAccountTask;

import utils.AppUtils;
import utils.DialogClickListener;

public final class AccountDeleteFragment extends BaseFragment {
    /**
     * Set in onViewCreated and null until then.
     */
    public AlertDialog confirmDialog;
    /**
     * Set in onCreate and handed out through getAccountHelper.
     */
    public AlertDialogFragment deleteHelper;

    public AccountDeleteFragment() {
        FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(IntentHolderViewModel.class), new AccountDeleteViewModelLookup(this, 0), new AccountDeleteViewModelLookup(this, 1), new AccountDeleteViewModelLookup(this, 2));
    }

    /** The sheet of the delete request, as the request names it. */
    public final AlertDialogFragment getAccountHelper() {
        return deleteHelper;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments are read but their values are not kept.
        BaseBundle arguments = S;
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        AlertDialogFragment dialogFragment = new AlertDialogFragment(R());
        // setup runs before the helper is stored, so the field receives it already set up.
        dialogFragment.setup();
        deleteHelper = dialogFragment;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558490, group, false);
        if (view != null) {
            CpToolbar toolbar = (CpToolbar) view.findViewById(2131362879);
            if (toolbar != null) {
                // Only a toolbar that is found receives Q(); a missing one is skipped.
                toolbar.setFragmentActivity(Q());
            }
        } else {
            view = null;
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextInputEditText confirmationInput = (TextInputEditText) view.findViewById(2131362172);
        View deleteButton = (MaterialButton) view.findViewById(2131361997);
        Context context = R();
        // One task instance backs both dialog buttons. Cancel passes 0 and confirm passes 1 to its
        // DialogClickListener, which is how the two are told apart.
        DeleteAccountTask deleteTask = new DeleteAccountTask(this, 14, confirmationInput);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        // Color 0 is fully transparent, so the builder's own background is removed and the
        // inflated layout's look shows through.
        builder.setBackground(new ColorDrawable(0));
        View dialogView = null;
        // The title is cleared because the custom view carries its own title text.
        builder.setTitle(null);
        // Inflated with a null parent, so layout params on the XML root are not applied and the
        // dialog supplies the container.
        View content = LayoutInflater.from(context).inflate(2131558447, null);
        // If inflation gives null, dialogView stays null and the dialog is built without custom
        // content.
        if (content != null) {
            TextView titleView = (TextView) content.findViewById(2131362130);
            if (titleView != null) {
                titleView.setText("Konfirmasi");
            }
            TextView messageView = (TextView) content.findViewById(2131362129);
            if (messageView != null) {
                messageView.setText(TextFormatter.format(AppUtils.INSTANCE, "Apakah kamu yakin untuk menghapus akun?"));
            }
            MaterialButton cancelButton = (MaterialButton) content.findViewById(2131362527);
            if (cancelButton != null) {
                cancelButton.setText("Batal");
                cancelButton.setOnClickListener(new DialogClickListener(deleteTask, 0));
            }
            MaterialButton confirmButton = (MaterialButton) content.findViewById(2131362602);
            if (confirmButton != null) {
                confirmButton.setText("Hapus");
                confirmButton.setOnClickListener(new DialogClickListener(deleteTask, 1));
            }
            dialogView = content;
        }
        builder.setView(dialogView);
        // create builds the dialog but does not show it.
        confirmDialog = builder.create();
        // The dispatcher receives the confirmation input and this fragment, which holds
        // confirmDialog.
        deleteButton.setOnClickListener(new ClickDispatcher(confirmationInput, 20, this));
    }
}
