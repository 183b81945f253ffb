/*
 * Runs the form that registers a new downline. onCreate shows a progress dialog and parses the
 * "assets" JSON from the "application" preferences into appInfo. onViewCreated binds the inputs
 * and shows the two markup inputs only when the MOBILE_MARKUP_DOWNLINE configuration entry has
 * status ACTIVE. It then gives the submit button a DownlineSubmitListener that carries five
 * price-level fields. showFieldErrors puts a server error object onto the matching inputs by field
 * key.
 */
package id.lanmerio.whitelabel.view.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;
import dialog.AlertDialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import downline.DownlineSubmitListener;

import androidx.appcompat.app.AlertDialog;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ApplicationConfiguration;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownlineNewFragment extends BaseFragment {
    /**
     * onViewCreated dereferences this without a null check, so onCreate must have produced a
     * non-null Application.
     */
    public Application appInfo;
    public AlertDialogFragment progressDialog;
    public AlertDialog launcher;
    public CpInputEditText nameInput;
    public CpInputEditText phoneInput;
    public CpInputEditText emailInput;
    public CpInputEditText markupPrabayarInput;
    public CpInputEditText markupPascabayarInput;

    /** The new downline's request goes through the session's backend client. */
    public final app.account.AccountService getService() {
        // Each call builds a new service from the current account view model.
        return new app.account.AccountService(getAccountViewModel());
    }

    // Clears all field errors, then shows the messages of the given error object on the matching inputs
    public static final void showFieldErrors(DownlineNewFragment fragment, JsonObject errors) {
        // Every input is cleared first, so an error from an earlier submit does not remain on a
        // field that now passes. Inputs still null because no view exists yet are skipped.
        CpInputEditText name = fragment.nameInput;
        if (name != null) {
            name.clearValidation();
        }
        CpInputEditText phone = fragment.phoneInput;
        if (phone != null) {
            phone.clearValidation();
        }
        CpInputEditText email = fragment.emailInput;
        if (email != null) {
            email.clearValidation();
        }
        CpInputEditText markupPrabayar = fragment.markupPrabayarInput;
        if (markupPrabayar != null) {
            markupPrabayar.clearValidation();
        }
        CpInputEditText markupPascabayar = fragment.markupPascabayarInput;
        if (markupPascabayar != null) {
            markupPascabayar.clearValidation();
        }
        for (Map.Entry<String, JsonElement> entry : errors.entrySet()) {
            String key = entry.getKey();
            // toString gives the element's JSON text. For example, ["Required","Too short"]
            // becomes the two lines Required and Too short after the replacements below. A plain
            // string value such as "taken" keeps its quotes, because only the array patterns are
            // replaced.
            String asString = entry.getValue().toString();
            // Strip the JSON array brackets around the messages, one a line
            String message = StringsKt.replace(StringsKt.replace(StringsKt.replace(asString, "[\"", "", false), "\"]", "", false), "\",\"", "\n", false);
            // A Java switch on a null String throws, hence this check. Keys not listed below fall
            // to default and are ignored.
            if (key != null) {
                switch (key) {
                    case "markup_pascabayar": {
                        CpInputEditText input = fragment.markupPascabayarInput;
                        if (input != null) {
                            input.showValidation(message);
                        }
                        break;
                    }
                    case "markup_prabayar": {
                        CpInputEditText input = fragment.markupPrabayarInput;
                        if (input != null) {
                            input.showValidation(message);
                        }
                        break;
                    }
                    case "name": {
                        CpInputEditText input = fragment.nameInput;
                        if (input != null) {
                            input.showValidation(message);
                        }
                        break;
                    }
                    case "email": {
                        CpInputEditText input = fragment.emailInput;
                        if (input != null) {
                            input.showValidation(message);
                        }
                        break;
                    }
                    case "phone": {
                        CpInputEditText input = fragment.phoneInput;
                        if (input != null) {
                            input.showValidation(message);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(requireContext());
        alertDialogFragment.show();
        progressDialog = alertDialogFragment;
        // The stored JSON is read from the "application" preferences file under the "assets" key,
        // using the default when that key is absent.
        String assets = requireActivity().getSharedPreferences("application", 0).getString("assets", "");
        appInfo = (Application) new Gson().fromJson(assets, Application.class);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_downline_new, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = (CpToolbar)view.findViewById(R.id.toolbarId);
        toolbar.setActivity(this.requireActivity());
        // These fields are what showFieldErrors reads. They stay null until this method has run.
        this.nameInput = (CpInputEditText)view.findViewById(R.id.nameInput);
        this.phoneInput = (CpInputEditText)view.findViewById(R.id.phoneInput);
        this.emailInput = (CpInputEditText)view.findViewById(R.id.emailInput);
        this.markupPrabayarInput = (CpInputEditText)view.findViewById(R.id.markupPrabayarInput);
        this.markupPascabayarInput = (CpInputEditText)view.findViewById(R.id.markupPascabayarInput);
        // The five price-level fields are passed to the submit listener in this order.
        TextInputEditText markupHargaDasarPrabayar = (TextInputEditText)view.findViewById(R.id.price_level_prabayar_1);
        TextInputEditText followin = (TextInputEditText)view.findViewById(R.id.price_level_prabayar_2);
        TextInputEditText level2Pascabayar = (TextInputEditText)view.findViewById(R.id.price_level_prabayar_3);
        TextInputEditText level3Pascabayar = (TextInputEditText)view.findViewById(R.id.price_level_prabayar_4);
        TextInputEditText followin2 = (TextInputEditText)view.findViewById(R.id.price_level_prabayar_5);
        this.markupPrabayarInput = (CpInputEditText)view.findViewById(R.id.markupPrabayarInput);
        this.markupPascabayarInput = (CpInputEditText)view.findViewById(R.id.markupPascabayarInput);
        Application application = this.appInfo;
        ApplicationConfiguration applicationConfiguration = null;
        // The search stops at the first entry whose config id is MOBILE_MARKUP_DOWNLINE. A null
        // list or no match leaves applicationConfiguration null, so the markup inputs are not made
        // visible here.
        Iterable dataConfiguration = application.getDataConfiguration();
        if (dataConfiguration != null) {
            for (Object element : dataConfiguration) {
                ApplicationConfiguration configuration = (ApplicationConfiguration) element;
                if (Intrinsics.areEqual(configuration.getConfig_id(), "MOBILE_MARKUP_DOWNLINE")) {
                    applicationConfiguration = configuration;
                    break;
                }
            }
        }

        // Markup inputs are only shown when the downline markup feature is active
        if (applicationConfiguration != null && Intrinsics.areEqual(applicationConfiguration.getStatus(), "ACTIVE")) {
            View markupInput = this.markupPrabayarInput;
            if (markupInput != null) {
                // 0 is View.VISIBLE.
                markupInput.setVisibility(0);
            }

            markupInput = this.markupPascabayarInput;
            if (markupInput != null) {
                markupInput.setVisibility(0);
            }
        }

        MaterialButton submitDownline = (MaterialButton)view.findViewById(R.id.submitDownline);
        // The listener also gets the root view, along with the five price-level fields in the
        // order they were found.
        submitDownline.setOnClickListener(new DownlineSubmitListener(this, view, markupHargaDasarPrabayar, followin, level2Pascabayar, level3Pascabayar, followin2));
    }


}
