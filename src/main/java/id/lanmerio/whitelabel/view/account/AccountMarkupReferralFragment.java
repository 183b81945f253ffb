/*
 * Edits two markup values, prepaid and postpaid, and shows server validation errors next to them.
 * onViewCreated fills both fields from the user info of the app view model's client. When the
 * prepaid value is empty, it falls back to an Account parsed from the arguments' userInfoString.
 * It then wires save to a SaveClickListener that holds both fields and the root view.
 * showMarkupErrors, also reachable as fillMarkupFields, clears both inputs' validation and then
 * writes each error message to the input whose key matches.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dialog.AlertDialogFragment;
import dialogs.SaveClickListener;


import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.Map;

public final class AccountMarkupReferralFragment extends BaseFragment {
    /**
     * Created and set up in onCreate.
     */
    public AlertDialogFragment markupHelper;

    /** The markup request's name for showMarkupErrors. */
    public static final void fillMarkupFields(AccountMarkupReferralFragment fragment, View view, JsonObject errors) {
        showMarkupErrors(fragment, view, errors);
    }

    public static final void showMarkupErrors(AccountMarkupReferralFragment fragment, View view, JsonObject errors) {
        CpInputEditText prepaidInput = (CpInputEditText) view.findViewById(2131362438);
        CpInputEditText postpaidInput = (CpInputEditText) view.findViewById(2131362436);
        // Clearing first means a field with no error in this response loses any earlier message.
        prepaidInput.clearValidation();
        postpaidInput.clearValidation();
        // Keys other than the two markup keys are ignored, and an empty errors object just leaves
        // both fields cleared.
        for (Map.Entry<String, JsonElement> entry : errors.entrySet()) {
            String key = entry.getKey();
            // For a value like ["Too high"], the replacements below leave Too high.
            String asString = entry.getValue().toString();
            // Strips the JSON array brackets around the messages, one a line.
            String message = asString.replace("[\"", "").replace("\"]", "").replace("\",\"", "\n");
            // For example, ["A","B"] under markup_prabayar shows A and B on two lines in the
            // prepaid input.
            if ("markup_prabayar".equals(key)) {
                prepaidInput.showValidation(message);
                // continue skips the postpaid check, since one key can match only one field.
                continue;
            }
            if ("markup_pascabayar".equals(key)) {
                postpaidInput.showValidation(message);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AlertDialogFragment dialogFragment = new AlertDialogFragment(R());
        dialogFragment.setup();
        markupHelper = dialogFragment;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131558491, group, false);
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
        TextInputEditText prepaidText = (TextInputEditText) view.findViewById(2131362439);
        TextInputEditText postpaidText = (TextInputEditText) view.findViewById(2131362437);
        // The client value may be null. A null client, user info or markup each falls back to an
        // empty string.
        ApplicationClient client = (ApplicationClient) getAppViewModel().getClient().getValue();
        String empty = "";
        UserClient userInfo;
        String markup_prabayar;
        if (client == null || (userInfo = client.getUserInfo()) == null
                || (markup_prabayar = userInfo.getMarkup_prabayar()) == null) {
            markup_prabayar = "";
        }
        // The client is read again for the postpaid value, with the same fallbacks.
        ApplicationClient pascabayarClient = (ApplicationClient) getAppViewModel().getClient().getValue();
        UserClient pascabayarUserInfo;
        String markup_pascabayar;
        if (pascabayarClient == null || (pascabayarUserInfo = pascabayarClient.getUserInfo()) == null
                || (markup_pascabayar = pascabayarUserInfo.getMarkup_pascabayar()) == null) {
            markup_pascabayar = "";
        }
        // Falls back to the account passed in the arguments when the client has no markup.
        BaseBundle arguments = S;
        // Only an empty prepaid value triggers the fallback. Both values then come from the
        // account, replacing a postpaid value that was already found.
        if (arguments != null && markup_prabayar.length() == 0) {
            // Expects the arguments to carry userInfoString as Account JSON.
            Account account = new Gson().fromJson(arguments.getString("userInfoString"), Account.class);
            String accountPrabayar = account.getMarkup_prabayar();
            markup_prabayar = accountPrabayar == null ? "" : accountPrabayar;
            String accountPascabayar = account.getMarkup_pascabayar();
            markup_pascabayar = accountPascabayar != null ? accountPascabayar : empty;
        }
        prepaidText.setText(markup_prabayar);
        postpaidText.setText(markup_pascabayar);
        View saveButton = (MaterialButton) view.findViewById(2131362767);
        if (saveButton != null) {
            // A layout without the save button gets no listener.
            saveButton.setOnClickListener(new SaveClickListener(this, prepaidText, postpaidText, view));
        }
    }
}
