/*
 * Takes old, new and confirmation passwords and shows server validation errors. onViewCreated
 * stores the two validation text views and gives a SaveClickListener the three inputs and this
 * fragment. showPasswordErrors parses a response body and hides both validation views. Then, if
 * the errors object is empty, it shows the whole response in a failure message; otherwise it
 * dismisses the helper dialog and fills the matching validation views. The validation views must
 * be stored by onViewCreated, and the helper by onCreate, before showPasswordErrors runs.
 */
package id.lanmerio.whitelabel.view.account;

import account.actions.AccountPasswordViewModelLookup;
import account.actions.IntentHolderViewModel;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import base.BaseFragment;
import base.DialogHelper;

import com.google.android.material.textfield.TextInputEditText;

import dialog.AlertDialogFragment;
import dialogs.SaveClickListener;


import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.Iterator;

import kotlin.jvm.JvmClassMappingKt;

import org.json.JSONObject;

public final class AccountPasswordFragment extends BaseFragment {
    /**
     * Built and set up in onCreate. showPasswordErrors shows a failure message through it or
     * dismisses it.
     */
    public AlertDialogFragment passwordHelper;
    public AlertDialog dialog;
    /**
     * Set in onViewCreated; showPasswordErrors hides it, then shows it only for an old_password
     * error.
     */
    public TextView oldPasswordValidation;
    /**
     * Set in onViewCreated; showPasswordErrors hides it, then shows it only for a password error.
     */
    public TextView newPasswordValidation;

    public AccountPasswordFragment() {
        FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(IntentHolderViewModel.class), new AccountPasswordViewModelLookup(this, 0), new AccountPasswordViewModelLookup(this, 1), new AccountPasswordViewModelLookup(this, 2));
    }

    /**
     * response must be a JSON object with an errors field. Any parse failure is rethrown unchecked
     * through sneakyThrow.
     */
    public static final void showPasswordErrors(AccountPasswordFragment fragment, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getString turns a nested errors object into its JSON text, which is then parsed
            // again. A missing errors key throws JSONException.
            JSONObject errors = new JSONObject(object.getString("errors"));
            View oldValidationView = fragment.oldPasswordValidation;
            // 8 is View.GONE, so messages from an earlier attempt are hidden before the new ones
            // are applied.
            oldValidationView.setVisibility(8);
            View newValidationView = fragment.newPasswordValidation;
            newValidationView.setVisibility(8);
            // An empty errors object gives no field to point at, so the raw response is shown in a
            // message titled Gagal with type error.
            if (errors.length() < 1) {
                AlertDialogFragment helper = fragment.passwordHelper;
                if (helper != null) {
                    DialogHelper.showMessage(helper, "Gagal", response, "error");
                }
            } else {
                DialogFragment dialogFragment = fragment.passwordHelper;
                if (dialogFragment != null) {
                    // The helper dialog is dismissed before the field messages are shown.
                    dialogFragment.dismiss();
                }
                Iterator<String> iterator = errors.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // The password key maps to the new-password validation view.
                    if ("password".equals(key)) {
                        TextView validationText = fragment.newPasswordValidation;
                        String string = errors.getString(key);
                        // Strips the JSON array brackets around the message.
                        validationText.setText(string.replace("[\"", "").replace("\"]", ""));
                        View validationView = fragment.newPasswordValidation;
                        // 0 is View.VISIBLE.
                        validationView.setVisibility(0);
                        continue;
                    }
                    // For example, {"old_password":["Wrong"]} sets the old-password view to Wrong
                    // and makes it visible.
                    if ("old_password".equals(key)) {
                        TextView validationText = fragment.oldPasswordValidation;
                        String string = errors.getString(key);
                        validationText.setText(string.replace("[\"", "").replace("\"]", ""));
                        View validationView = fragment.oldPasswordValidation;
                        validationView.setVisibility(0);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the checked JSONException unwrapped, since this method declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }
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
        // setup runs before the helper is stored, so showPasswordErrors finds it ready.
        AlertDialogFragment dialogFragment = new AlertDialogFragment(R());
        dialogFragment.setup();
        passwordHelper = dialogFragment;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558493, group, false);
        if (view != null) {
            CpToolbar toolbar = (CpToolbar) view.findViewById(2131362879);
            if (toolbar != null) {
                toolbar.setActivity(Q());
            }
        } else {
            view = null;
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextInputEditText oldPasswordInput = (TextInputEditText) view.findViewById(2131362809);
        TextInputEditText newPasswordInput = (TextInputEditText) view.findViewById(2131362808);
        TextInputEditText confirmPasswordInput = (TextInputEditText) view.findViewById(2131362814);
        // Both validation views are stored here because showPasswordErrors calls setVisibility on
        // them directly.
        View oldValidationView = view.findViewById(2131362943);
        oldPasswordValidation = (TextView) oldValidationView;
        View newValidationView = view.findViewById(2131362942);
        newPasswordValidation = (TextView) newValidationView;
        ((Button) view.findViewById(2131361984)).setOnClickListener(new SaveClickListener(oldPasswordInput, newPasswordInput, confirmPasswordInput, this));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
