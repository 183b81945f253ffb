/*
 * Runs a six-box PIN screen whose texts, back handling and forget label depend on the mode of the
 * shared ResultOwner view model. A prepares a loading dialog, B inflates the layout, and M binds
 * the boxes, masks them, and chains them forward with text watchers and backward with key
 * listeners. The sixth box hands off to PinConfirmLambda together with the title and subtitle
 * views. verifyPin reads the session's phone number, shows the loading dialog and launches
 * VerifyPinCoroutine in the fragment's lifecycle scope. registerPushToken either asks Firebase
 * Messaging for a token or marks the session's token as registered at once.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwnerKt;

import app.account.tasks.PinConfirmLambda;
import app.clicks.PinToggleListener;
import app.common.LambdaTextWatcher;
import kotlinx.coroutines.BuildersKt;
import app.deposit.callback.UiCallbackLambda;
import base.BaseFragment;
import app.errors.ErrorReporter;
import app.helpers.Helpers;
import dialog.AlertDialogFragment;
import app.purchase.InputTextWatcher;
import app.push.PushTokenSuccessListener;
import app.ref.VisibilityRef;
import app.sign.ResultOwner;
import app.sign.ScopedLambda;
import app.sign.SignActionListener;
import app.sign.VerifyPinCoroutine;
import app.tokens.PushTokenStore;
import app.util.PinKeyListener;
import app.util.PinWatcher;

import com.google.firebase.messaging.FirebaseMessaging;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

public final class SignPinFragment extends BaseFragment {

    /**
     * Built in A and reused by verifyPin, which does nothing while this is null.
     */
    public AlertDialogFragment loadingDialog;

    public TextView labelForget;

    /**
     * Bound in M from editTextNumber1 to editTextNumber6, and that order defines the chains: box n
     * forwards to box n+1 and its key listener points back to box n-1.
     */
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5, pinDigit6;

    public Group signConfirmGroup;
    /**
     * Resolved on the first getViewModel call; the three ScopedLambda instances, told apart by
     * index 0 to 2, are the providers given to ErrorReporter.lazyViewModel.
     */
    public final Lazy viewModel = ErrorReporter.lazyViewModel(this, Reflection.getOrCreateKotlinClass(ResultOwner.class), new ScopedLambda(this, 0), new ScopedLambda(this, 1), new ScopedLambda(this, 2));

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
        Bundle args = this.S;
        if (args != null) {
            args.getString("paramGmail");
        }
        // Each run of A builds and prepares a new dialog, replacing the one held before.
        AlertDialogFragment dialog = new AlertDialogFragment(R());
        dialog.prepare();
        loadingDialog = dialog;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the returned root is not yet attached to container.
        return inflater.inflate(R.layout.fragment_sign_pin, container, false);
    }

    @Override
    public final void M(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View viewById = view.findViewById(R.id.signConfirm);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.signConfirmGroup = (Group) viewById;
        View viewById2 = view.findViewById(R.id.labelForget);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.labelForget = (TextView) viewById2;

       // These two references receive the texts chosen by mode at the end of M.
       TextView titleLabel = (TextView) view.findViewById(R.id.txtTitle);
       TextView subTitleLabel = (TextView) view.findViewById(R.id.txtSubtitle);
        // The toolbar is used only in the confirm and reset-confirm branch.
        CpToolbar customToolbar = view.findViewById(R.id.customToolbarRegister);
        // Same ids as the lookups above; these references are the ones passed to PinConfirmLambda.
        TextView titleLabel2 = (TextView) view.findViewById(R.id.txtTitle);
        TextView subTitleLabel2 = (TextView) view.findViewById(R.id.txtSubtitle);

        View viewById3 = view.findViewById(R.id.editTextNumber1);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        this.pinDigit1 = (EditText) viewById3;
        View viewById4 = view.findViewById(R.id.editTextNumber2);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.pinDigit2 = (EditText) viewById4;
        View viewById5 = view.findViewById(R.id.editTextNumber3);
        Intrinsics.checkNotNullExpressionValue(viewById5, "findViewById(...)");
        this.pinDigit3 = (EditText) viewById5;
        View viewById6 = view.findViewById(R.id.editTextNumber4);
        Intrinsics.checkNotNullExpressionValue(viewById6, "findViewById(...)");
        this.pinDigit4 = (EditText) viewById6;
        View viewById7 = view.findViewById(R.id.editTextNumber5);
        Intrinsics.checkNotNullExpressionValue(viewById7, "findViewById(...)");
        this.pinDigit5 = (EditText) viewById7;
        View viewById8 = view.findViewById(R.id.editTextNumber6);
        Intrinsics.checkNotNullExpressionValue(viewById8, "findViewById(...)");
        this.pinDigit6 = (EditText) viewById8;

        EditText editText1 = pinDigit1;
        EditText editText2 = pinDigit2;
        EditText editText3 = pinDigit3;
        EditText editText4 = pinDigit4;
        EditText editText5 = pinDigit5;
        EditText editText6 = pinDigit6;

        // Each box is null-checked before use. On null, the exception names the field and
        // the method stops with a throw, so no later step runs with a missing box.
        if (editText1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // PasswordTransformationMethod shows each typed digit as a dot, and every one of the six
        // boxes gets it.
        editText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        editText5.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (editText6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        editText6.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // One VisibilityRef is made per M call and handed to PinToggleListener along with this
        // fragment and the toggle icon.
        VisibilityRef isPasswordVisible = new VisibilityRef();

        final ImageView ivToggle = view.findViewById(R.id.imageToggle);
        ((LinearLayout) view.findViewById(R.id.lnTogglePassword)).setOnClickListener(
                new PinToggleListener(isPasswordVisible, this, ivToggle, 2));

        // Only the first box gets PinWatcher with all six boxes; boxes 2 to 5 each get an
        // InputTextWatcher that knows just itself and the next box.
        editText1.addTextChangedListener(new PinWatcher(editText1, editText2, editText3, editText4, editText5, editText6));

        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }

        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }

        editText2.addTextChangedListener(new InputTextWatcher(editText2, editText3));

        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }

        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }

        editText3.addTextChangedListener(new InputTextWatcher(editText3, editText4));

        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }

        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }

        editText4.addTextChangedListener(new InputTextWatcher(editText4, editText5));

        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }

        if (editText6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }

        editText5.addTextChangedListener(new InputTextWatcher(editText5, editText6));

        if (editText6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }

        TextView txtTitle = titleLabel2;
        TextView txtSubtitle = subTitleLabel2;

        // The sixth box has no next box, so its watcher runs PinConfirmLambda instead, with the
        // title and subtitle views passed in.
        editText6.addTextChangedListener(new LambdaTextWatcher(new PinConfirmLambda(
                this, txtTitle, txtSubtitle, 5)));

        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }

        if (editText1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }

        // Key listeners run the other way: boxes 2 to 6 are each paired with the box before them,
        // and the first box gets none.
        editText2.setOnKeyListener(new PinKeyListener(editText2, editText1));

        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }

        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }

        editText3.setOnKeyListener(new PinKeyListener(editText3, editText2));

        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }

        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }

        editText4.setOnKeyListener(new PinKeyListener(editText4, editText3));

        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }

        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }

        editText5.setOnKeyListener(new PinKeyListener(editText5, editText4));

        if (editText6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }

        if (editText5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }

        editText6.setOnKeyListener(new PinKeyListener(editText6, editText5));

        // areEqual also accepts null, so a null mode fails both tests and takes the first branch;
        // for example mode "reset-confirm" matches the second test and goes to the else branch.
        if (!Intrinsics.areEqual(getViewModel().mode, "confirm") && !Intrinsics.areEqual(getViewModel().mode, "reset-confirm")) {
            titleLabel.setText( p(R.string.new_pin));
            subTitleLabel.setText( p(R.string.enter_new_pin_for_seven_digit));

            Group group = this.signConfirmGroup;
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }
        } else {
            // SignActionListener index 0 becomes the toolbar's back action and is also set on its
            // imageBack button, so both run the same handler.
            customToolbar.setOnBackClick(new SignActionListener(this, 0));
            ((ImageButton) customToolbar.findViewById(R.id.imageBack)).setOnClickListener(customToolbar.getOnBackClick());

            // System back presses get their own UiCallbackLambda, registered through Helpers with
            // q() as the owner.
            OnBackPressedDispatcher onBackPressedDispatcher = this.Q().getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
            Helpers.addBackPressedCallback(onBackPressedDispatcher, this.q(), new UiCallbackLambda(2, this));
            titleLabel.setText(this.p(R.string.account_protection));
            subTitleLabel.setText(this.p(R.string.enter_seven_digit_length_pin));
            Group group2 = this.signConfirmGroup;
            if (group2 != null) {
                group2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            }

            TextView textView = this.labelForget;
            if (textView != null) {
                // The forget label shows only where the account's PIN is asked for: a new PIN
                // has nothing to forget.
                textView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("labelForget");
                throw null;
            }
        }

        TextView textView2 = this.labelForget;
        if (textView2 != null) {
            // The click listener is installed in both branches; in the first branch the label
            // keeps the visibility the layout gives it.
            textView2.setOnClickListener(new SignActionListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("labelForget");
            throw null;
        }
    }

    /** The sign-in screens' shared mode, as the back handler names it. */
    public final ResultOwner getSignViewModel() {
        return getViewModel();
    }

    /**
     * Lazy.getValue creates the instance on first use; later calls return that same instance.
     */
    public final ResultOwner getViewModel() {
        return (ResultOwner) this.viewModel.getValue();
    }

    /**
     * phone stays null when the session has no client or the client has no user info, and that
     * null is passed to the coroutine as is.
     */
    public static final void verifyPin(SignPinFragment fragment, String pin) {
        String phone = null;
        ApplicationClient applicationClient = (ApplicationClient) fragment.getSessionViewModel().getApplicationClient().getValue();
        if (applicationClient != null) {
            UserClient userInfo = applicationClient.getUserInfo();
            phone = userInfo != null ? userInfo.getPhoneNumber() : null;
        }
        AlertDialogFragment dialog = fragment.loadingDialog;
        // The launch is guarded by the dialog: nothing happens when loadingDialog is null or t()
        // returns true.
        if (dialog != null && !dialog.t()) {
            AlertDialogFragment d = fragment.loadingDialog;
            if (d != null) d.prepare();
            AlertDialogFragment d2 = fragment.loadingDialog;
            // Shown under the tag sheet_loading on the supportFragmentManager of Q().
            if (d2 != null) d2.b0(fragment.Q().getSupportFragmentManager(), "sheet_loading");
            // The lifecycle scope ties the coroutine to the fragment's lifecycle;
            // applicationClient, pin and phone go along as read above.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyPinCoroutine(fragment, applicationClient, pin, phone, null));
        }
    }

    public static final void registerPushToken(SignPinFragment fragment) {
        fragment.R().getApplicationContext();
        // With any entries in PushTokenStore, the token is fetched asynchronously and
        // PushTokenSuccessListener gets this fragment; with none, the session is marked registered
        // without contacting Firebase.
        if (!PushTokenStore.getEntries().isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new PushTokenSuccessListener(10, fragment));
        } else {
            fragment.getSessionViewModel().setTokenRegistered(Boolean.TRUE);
        }
    }
}
