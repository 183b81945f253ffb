/*
 * Shows an editable name field, prefilled from the app view model's account JSON, together with a
 * save button and a toolbar button. onCreate prepares an AlertDialogFragment in outletHelper. The
 * layout method wires the toolbar's image button to a ClickHandler. onViewCreated applies a font
 * to the name field, wires save to a ClickDispatcher that gets the field and this fragment, and
 * sets the field to the parsed account's name. The dialog field and the view model lazy are
 * exposed through accessors.
 */
package id.lanmerio.whitelabel.view.account;

import account.actions.AccountOutletViewModelLookup;
import account.actions.IntentHolderViewModel;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import base.BaseFragment;

import app.clicks.ClickDispatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import dialog.AlertDialogFragment;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import kotlin.jvm.JvmClassMappingKt;

import app.radio.ui.ClickHandler;

import utils.FontUtils;

public final class AccountOutletFragment extends BaseFragment {
    public AlertDialogFragment outletHelper;
    /**
     * Not assigned in this class except through setOutletDialog.
     */
    public AlertDialog dialog;
    /**
     * Resolves the view model when its value is first read; this class only hands the Lazy out
     * through getIntentHolder.
     */
    public final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(IntentHolderViewModel.class), new AccountOutletViewModelLookup(this, 0), new AccountOutletViewModelLookup(this, 1), new AccountOutletViewModelLookup(this, 2));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments are read but their values are not kept.
        BaseBundle arguments = S;
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // setup runs before the helper is stored in outletHelper.
        AlertDialogFragment dialogFragment = new AlertDialogFragment(R());
        dialogFragment.setup();
        outletHelper = dialogFragment;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558492, group, false);
        if (view != null) {
            View toolbar = (CpToolbar) view.findViewById(2131362879);
            // The image button inside the toolbar gets a ClickHandler holding this fragment; a
            // missing toolbar is skipped.
            if (toolbar != null) {
                ((ImageButton) toolbar.findViewById(2131362880)).setOnClickListener(new ClickHandler(24, this));
            }
        } else {
            view = null;
        }
        return view;
    }

    /** The rename confirmation, as the save button's listener names it. */
    public final AlertDialog getOutletDialog() {
        return dialog;
    }

    public final void setOutletDialog(AlertDialog outletDialog) {
        this.dialog = outletDialog;
    }

    /** The account activity's state, which a saved rename refreshes. */
    public final kotlin.Lazy getIntentHolder() {
        return viewModelLazy;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextView nameInput = (TextInputEditText) view.findViewById(2131362807);
        // The FontUtils typeface is applied only when the field is found.
        if (nameInput != null) {
            nameInput.setTypeface(FontUtils.getTypeface(R()));
        }
        ((Button) view.findViewById(2131362767)).setOnClickListener(new ClickDispatcher(nameInput, 21, this));
        // The field is prefilled only when a user info string exists. The string is parsed as an
        // Account and only its name is used; otherwise the field keeps its layout default.
        if (getAppViewModel().userInfoString != null) {
            Account account = new Gson().fromJson(getAppViewModel().userInfoString, Account.class);
            ((TextInputEditText) view.findViewById(2131362807)).setText(account.getName());
        }
    }
}
