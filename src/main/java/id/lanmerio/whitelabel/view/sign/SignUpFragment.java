/*
 * Drives a sign-up form of name, code, email and optional referral inputs through
 * RegisterViewModel2. A copies arguments into fields, parses the application JSON stored in
 * preferences into an Application, and prepares a loading dialog. M observes four LiveData streams
 * of the register view model, binds the inputs and their SignUpTextWatcher instances, and uses the
 * parsed configuration to decide referral and email handling. Argument values prefill the inputs,
 * and a gmail argument is stored on the session's user info and locks the email field. Two view
 * models are resolved lazily: the shared ResultOwner and a RegisterViewModel2 whose providers
 * share one Lazy.
 */
package id.lanmerio.whitelabel.view.sign;

import lambdas.BackStackEntryLambda;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.account.tasks.ErrorObserver;
import app.alarm.RegisterViewModel2;
import app.clicks.ClosureLambda;
import app.clicks.LiveDataObserver;
import app.clicks.OwnerLambda;
import app.clicks.SwitchLambda;
import app.errors.ErrorReporter;
import app.features.FeatureSet;
import app.helpers.Helpers;
import dialog.AlertDialogFragment;
import app.radio.ui.ClickHandler;
import app.sign.BaseSignFragment;
import app.sign.ResultOwner;
import app.sign.ScopedProvider;
import app.sign.SignUpCheckedListener;
import app.sign.SignUpLambda;
import app.sign.SignUpTextWatcher;
import app.util.TextLinks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ApplicationConfiguration;
import id.lanmerio.whitelabel.modelnetwork.ClientId;
import id.lanmerio.whitelabel.modelnetwork.ConfigValue;

import java.util.Iterator;

public final class SignUpFragment extends BaseSignFragment {

    /**
     * The param fields are copied from the Bundle in S by A and stay null when that key or the
     * Bundle is absent; M prefills only from the non-null ones.
     */
    public String gmailParam;
    public String nameParam;
    public String phoneParam;
    public String emailParam;
    public String accessTokenParam;
    /**
     * Set in A from stored JSON; M reads getDataAddon and getDataConfiguration from it.
     */
    public Application application;
    public AlertDialogFragment loadingDialog;

    public CpInputEditText firstInput;

    public CpInputEditText secondInput;

    public CpInputEditText emailInput;

    public CpInputEditText referralInput;

    /**
     * Set without a not-null check; M attaches ClickHandler only when it is non-null.
     */
    public MaterialButton signUpButton;
    public final Lazy viewModel;
    public final Lazy signUpViewModel;

    public SignUpFragment() {
        super();
        // ScopedProvider indexes 0 to 2 supply the ResultOwner, and index 3 feeds the shared
        // holder below.
        this.viewModel = ErrorReporter.lazyViewModel(this, Reflection.getOrCreateKotlinClass(ResultOwner.class), new ScopedProvider(this, 0), new ScopedProvider(this, 1), new ScopedProvider(this, 2));
        ScopedProvider fetcher = new ScopedProvider(this, 3);
        // A single Lazy is shared by all three providers below. They therefore all see the
        // same lazily produced value from ScopedProvider index 3.
        Lazy holder = Helpers.createLazy(new SwitchLambda(7, fetcher));

        // The RegisterViewModel2 providers all read from holder: OwnerLambda 8 and 9 and
        // BackStackEntryLambda 8, the last also given this fragment.
        this.signUpViewModel = ErrorReporter.lazyViewModel(this, Reflection.getOrCreateKotlinClass(RegisterViewModel2.class), new OwnerLambda(8, holder), new OwnerLambda(9, holder), new BackStackEntryLambda(8, holder, this));
    }

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        Bundle args = this.S;
        if (args != null) {
            this.gmailParam = args.getString("paramGmail");
            this.nameParam = args.getString("paramName");
            args.getString("from");
            this.phoneParam = args.getString("phone");
            this.emailParam = args.getString("email");
            this.accessTokenParam = args.getString("accessToken");
            // accessToken mirrors accessTokenParam; both stay unset when there is no Bundle.
            this.accessToken = this.accessTokenParam;
        }

        // Reads the assets entry from the application preferences opened in private mode.
        String json = Q().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application parsed = new Gson().fromJson(json, Application.class);
        // A null parse result fails this check, so A throws before the loading dialog is built.
        Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
        application = parsed;

        AlertDialogFragment dlg = new AlertDialogFragment(R());
        dlg.prepare();
        this.loadingDialog = dlg;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public final void M(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // otpSent, event and formValid share one observer shape, LiveDataObserver around
        // SignUpLambda indexes 0, 1 and 2, each bound to q() so LiveData follows that owner's
        // lifecycle.
        LiveData otpSent = getSignUpViewModel().otpSent;
        LifecycleOwner lifecycleOwner = this.q();
        SignUpLambda action1 = new SignUpLambda(this, 0);
        otpSent.observe(lifecycleOwner, new LiveDataObserver(action1, 9));

        LiveData event = getSignUpViewModel().event;
        LifecycleOwner lifecycleOwner2 = this.q();
        SignUpLambda action2 = new SignUpLambda(this, 1);
        event.observe(lifecycleOwner2, new LiveDataObserver(action2, 9));

        LiveData formValid = getSignUpViewModel().formValid;
        LifecycleOwner lifecycleOwner3 = this.q();
        SignUpLambda action3 = new SignUpLambda(this, 2);
        formValid.observe(lifecycleOwner3, new LiveDataObserver(action3, 9));

        // errorMessage is the one stream that uses ErrorObserver instead.
        getSignUpViewModel().errorMessage.observe(this.q(), new ErrorObserver(1, this));

        TextView termsCheck = (TextView) view.findViewById(R.id.txt_terms_and_condition);
        TextView privacyCheck = (TextView) view.findViewById(R.id.txt_privacy_policy);

        View viewById = view.findViewById(R.id.editTextInputName);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.firstInput = (CpInputEditText) viewById;

        View viewById2 = view.findViewById(R.id.editTextInputCode);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.secondInput = (CpInputEditText) viewById2;

        View viewById3 = view.findViewById(R.id.editTextInputEmail);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.emailInput = (CpInputEditText) viewById3;

        View viewById4 = view.findViewById(R.id.editTextInputReferral);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.referralInput = (CpInputEditText) viewById4;

        this.signUpButton = (MaterialButton) view.findViewById(R.id.btnSignUp);

        String termsText = p(R.string.terms_and_condition);
        Intrinsics.checkNotNullExpressionValue(termsText, "getString(...)");
        // Both legal texts go through the same formatter, and LinkMovementMethod makes their link
        // spans respond to taps.
        FeatureSet linkHelper = TextLinks.formatter;
        termsCheck.setText(linkHelper.withLinks(R(), termsText));
        termsCheck.setMovementMethod(LinkMovementMethod.getInstance());

        String privacyText = p(R.string.privacy_policy);
        Intrinsics.checkNotNullExpressionValue(privacyText, "getString(...)");
        privacyCheck.setText(linkHelper.withLinks(R(), privacyText));
        privacyCheck.setMovementMethod(LinkMovementMethod.getInstance());

        // Watchers attach to the inner edit texts, not the CpInputEditText wrappers;
        // SignUpTextWatcher indexes 0 to 3 go to name, code, email and referral.
        View editTextInputNameEditText = view.findViewById(R.id.editTextInputNameEditText);
        Intrinsics.checkNotNullExpressionValue(editTextInputNameEditText, "findViewById(...)");
        ((TextView) editTextInputNameEditText).addTextChangedListener(new SignUpTextWatcher(this, 0));

        View editTextInputCodeEditText = view.findViewById(R.id.editTextInputCodeEditText);
        Intrinsics.checkNotNullExpressionValue(editTextInputCodeEditText, "findViewById(...)");
        ((TextView) editTextInputCodeEditText).addTextChangedListener(new SignUpTextWatcher(this, 1));

        View editTextInputEmailEditText = view.findViewById(R.id.editTextInputEmailEditText);
        Intrinsics.checkNotNullExpressionValue(editTextInputEmailEditText, "findViewById(...)");
        ((TextView) editTextInputEmailEditText).addTextChangedListener(new SignUpTextWatcher(this, 2));

        View editTextInputReferralEditText = view.findViewById(R.id.editTextInputReferralEditText);
        Intrinsics.checkNotNullExpressionValue(editTextInputReferralEditText, "findViewById(...)");
        ((TextView) editTextInputReferralEditText).addTextChangedListener(new SignUpTextWatcher(this, 3));

        Application appInfo = application;
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        // Referral handling runs only when MIX_ADDON_DOWNLINE is on; otherwise the referral edit
        // text is set to GONE, so it takes no space in the layout.
        if (appInfo.getDataAddon().getMIX_ADDON_DOWNLINE()) {
            Application appInfo2 = application;
            if (appInfo2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appInfo");
                throw null;
            }
            java.util.List<ApplicationConfiguration> dataConfiguration = appInfo2.getDataConfiguration();
            ApplicationConfiguration found = null;
            if (dataConfiguration != null) {
                // Linear search for the first MOBILE_MARKUP_DOWNLINE entry: non-matching entries
                // continue, a match is stored and breaks, and an exhausted iterator breaks with
                // found still null; for [other, MOBILE_MARKUP_DOWNLINE, MOBILE_MARKUP_DOWNLINE] it
                // stops at the second element.
                Iterator iterator = dataConfiguration.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (!Intrinsics.areEqual(((ApplicationConfiguration) element).getConfig_id(), "MOBILE_MARKUP_DOWNLINE")) {
                            continue;
                        }
                        found = (ApplicationConfiguration) element;
                    }
                    break;
                }
            }
            if (found != null && Intrinsics.areEqual(found.getStatus(), "ACTIVE")) {
                ConfigValue value = found.getValue();
                // value, input_referral and its status may each be null; any null makes the
                // compared value null, which never equals ACTIVE, so phoneChecked and the referral
                // hint are set only when the whole chain reads ACTIVE.
                if (Intrinsics.areEqual(value != null ? value.getInput_referral() != null ? value.getInput_referral().getStatus() : null : null, "ACTIVE")) {
                    getSignUpViewModel().phoneChecked = Boolean.TRUE;
                    CpInputEditText referralInput = this.referralInput;
                    if (referralInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextReferral");
                        throw null;
                    }
                    referralInput.setHintValue(p(R.string.referral));
                }
            }
        } else {
            ((TextInputEditText) view.findViewById(R.id.editTextInputReferralEditText)).setVisibility(View.GONE);
        }

        Application appInfo3 = application;
        if (appInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        // Same first-match search, this time for MOBILE_SIGNIN_GOOGLE.
        java.util.List<ApplicationConfiguration> dataConfiguration2 = appInfo3.getDataConfiguration();
        ApplicationConfiguration googleConfig = null;
        if (dataConfiguration2 != null) {
            Iterator iterator = dataConfiguration2.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!Intrinsics.areEqual(((ApplicationConfiguration) element).getConfig_id(), "MOBILE_SIGNIN_GOOGLE")) {
                        continue;
                    }
                    googleConfig = (ApplicationConfiguration) element;
                }
                break;
            }
        }
        if (googleConfig != null && Intrinsics.areEqual(googleConfig.getStatus(), "ACTIVE")) {
            ConfigValue configValue = googleConfig.getValue();
            ClientId clientId = configValue != null ? configValue.getClient_id() : null;
            String clientVal = clientId != null ? clientId.getValue() : null;
            // The client id counts only when it is non-null with at least one character; only then
            // are emailChecked and the email hint set.
            if (clientVal != null && clientVal.length() > 0) {
                getSignUpViewModel().emailChecked = Boolean.TRUE;
                CpInputEditText emailInput = this.emailInput;
                if (emailInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextEmail");
                    throw null;
                }
                emailInput.setHintValue(p(R.string.email));
            }
        }

        String gmail = this.gmailParam;
        UserClient userInfo = null;
        if (gmail != null) {
            // The gmail argument becomes the user's gmail token, the client is written back
            // through setApplicationClient, and the email field is disabled; without gmail the
            // field stays enabled.
            ApplicationClient app = (ApplicationClient) getSessionViewModel().getApplicationClient().getValue();
            if (app != null) {
                userInfo = app.getUserInfo();
            }
            if (userInfo != null) {
                userInfo.setGmailToken(gmail);
            }
            getSessionViewModel().setApplicationClient(app);
            ((TextInputEditText) view.findViewById(R.id.editTextInputEmailEditText)).setEnabled(false);
        } else {
            ((TextInputEditText) view.findViewById(R.id.editTextInputEmailEditText)).setEnabled(true);
        }

        // Phone and email arguments prefill their inputs, which also runs the text watchers
        // attached above.
        String phone = this.phoneParam;
        if (phone != null) ((TextInputEditText) view.findViewById(R.id.editTextInputCodeEditText)).setText(phone);

        String email = this.emailParam;
        if (email != null) ((TextInputEditText) view.findViewById(R.id.editTextInputEmailEditText)).setText(email);

        View signUpBtn = this.signUpButton;
        if (signUpBtn != null) signUpBtn.setOnClickListener(new ClickHandler(6, this));

        // The two agreement boxes each get SignUpCheckedListener, with index 0 and 1.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxAgree);
        CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.checkBoxAgree2);
        checkBox.setOnCheckedChangeListener(new SignUpCheckedListener(this, 0));
        checkBox2.setOnCheckedChangeListener(new SignUpCheckedListener(this, 1));

        String name = this.nameParam;
        // The name argument prefills the name input last, after its watcher is in place.
        if (name != null) ((TextInputEditText) view.findViewById(R.id.editTextInputNameEditText)).setText(name);
    }

    /** The registration token of the verified phone, which the PIN screen registers with. */
    public String accessToken;

    /**
     * Same instance as getSignUpViewModel.
     */
    public final RegisterViewModel2 getRegisterViewModel() {
        return getSignUpViewModel();
    }

    public final RegisterViewModel2 getSignUpViewModel() {
        // The Lazy creates the RegisterViewModel2 on first access and returns that same instance
        // after.
        return (RegisterViewModel2) this.signUpViewModel.getValue();
    }
}
