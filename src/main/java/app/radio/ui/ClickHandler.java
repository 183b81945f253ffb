/*
 * A single View.OnClickListener serves many screens. Each instance pairs an integer clickId with a
 * target object, and onClick switches on clickId, casts target to the type that branch expects and
 * calls into it. Branches cover radio play and stop, paging, submitting purchases, transfers and
 * deposits, contact picking, sign-up, bottom sheets, toolbar navigation, dismissing dialogs,
 * printer controls, text-field helpers and back navigation. No state is kept beyond the two final
 * fields. The id and the runtime type of the target must match, or the cast throws
 * ClassCastException when the view is clicked.
 */
package app.radio.ui;

import app.account.AccountViewModel;
import app.account.tasks.HomeViewModel;
import app.clicks.LambdaObserver;
import app.account.tasks.ListUpdateLambda;
import app.adapter.SelectionAdapter;
import app.alarm.RegisterViewModel2;
import app.alarm.RequestOtpSuspend;
import androidx.navigation.fragment.NavHostFragment;
import dialog.AlertDialogFragment;
import deposit.BankListLoader;
import app.lambda.CallbackLambda;
import app.purchase.ConfirmCallback;
import app.purchase.PurchaseViewModel;
import app.sheet.CloseableDialogFragment;
import app.sheet.OperatorSheetFragment;
import app.sign.ResultOwner;
import app.text.FilterTextWatcher;
import app.util.DialogUtil;
import app.util.FontUtil;


import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.datepicker.l_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.component.CpToolbarBranding;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.service.RadioService;
import id.lanmerio.whitelabel.view.account.AccountOutletFragment;
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;
import id.lanmerio.whitelabel.view.deposit.DepositDetailFragment;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;
import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment;

import p4.u_2;

/** Shared click listener; {@code clickId} selects the action performed on {@code target}. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 28 each have their own case. Every other value,
     * negative ones included, falls to the default branch, which treats target as a
     * DownlineWithdrawFragment.
     */
    public final int clickId;
    /**
     * Object the chosen branch acts on. Its runtime type must match clickId: for example 0 needs a
     * RadioFragment and 13 an Activity. Each branch casts it without checking first, and most then
     * reject null through checkNotNullParameter.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so a mismatched id and target only shows up when the
     * view is clicked.
     */
    public ClickHandler(int n, Object object) {
        this.clickId = n;
        this.target = object;
    }

    /**
     * The clicked view is passed on only by the printer branches (19 and 20); every other branch
     * ignores it and works from target alone. Each case returns or throws after its work, so no
     * case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0: {
                RadioFragment radioFragment = (RadioFragment) this.target;
                Intrinsics.checkNotNullParameter(radioFragment, "this$0");
                RadioService radioService = radioFragment.radioService;
                // Comparing against Boolean.TRUE treats a null isPlaying() result as not playing.
                // A null radioService also gives false here, so the else branch runs and still
                // swaps the image even though no service is started.
                if (radioService != null ? Intrinsics.areEqual(radioService.isPlaying(), Boolean.TRUE) : false) {
                    RadioService radioService2 = radioFragment.radioService;
                    if (radioService2 != null) {
                        radioService2.stopRadio(radioFragment.currentTitle, radioFragment.currentSubtitle);
                    }
                    // playStopImage is a late-initialised view. Reading it before the fragment has
                    // set it throws UninitializedPropertyAccessException rather than a
                    // NullPointerException.
                    ImageView playStopView = radioFragment.playStopImage;
                    if (playStopView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageview_play_stop");
                        throw null;
                    }
                    // The image is swapped after the service call, using a drawable fetched
                    // through o() with no theme. The two branches differ only in the service
                    // method called and the drawable id.
                    playStopView.setImageDrawable(radioFragment.o().getDrawable(2131231060, null));
                } else {
                    RadioService radioService2 = radioFragment.radioService;
                    if (radioService2 != null) {
                        radioService2.startRadio(radioFragment.currentTitle, radioFragment.currentSubtitle);
                    }
                    ImageView playStopView = radioFragment.playStopImage;
                    if (playStopView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageview_play_stop");
                        throw null;
                    }
                    playStopView.setImageDrawable(radioFragment.o().getDrawable(2131231056, null));
                }
                return;
            }
            case 1: {
                // target here is a Kotlin Ref.ObjectRef, so the dialog can be assigned to it after
                // this listener exists. It must be set before the first click, or the click throws
                // UninitializedPropertyAccessException.
                Ref.ObjectRef ref = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(ref, "$dialog");
                Object dialog = ref.element;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((AlertDialog) dialog).show();
                return;
            }
            case 2: {
                InformationFragment informationFragment = (InformationFragment) this.target;
                Intrinsics.checkNotNullParameter(informationFragment, "this$0");
                HomeViewModel homeViewModel = informationFragment.getViewModel();
                // Requests the page after the current one: with currentPage 3, loadPage is called
                // with 4 and the shared account view model. A null currentPage makes the click do
                // nothing.
                Number currentPage = homeViewModel.currentPage;
                if (currentPage != null) {
                    int page = currentPage.intValue();
                    homeViewModel.loadPage(informationFragment.getAccountViewModel(), page + 1);
                }
                return;
            }
            case 3: {
                DetailPurchaseFragment detailPurchaseFragment = (DetailPurchaseFragment) this.target;
                Intrinsics.checkNotNullParameter(detailPurchaseFragment, "this$0");
                detailPurchaseFragment.submitPurchase();
                return;
            }
            case 4: {
                PurchasePascabayarFragment purchasePascabayarFragment = (PurchasePascabayarFragment) this.target;
                Intrinsics.checkNotNullParameter(purchasePascabayarFragment, "this$0");
                // A result of 0 is PackageManager.PERMISSION_GRANTED. With the contacts
                // permission, a pick intent on the phone contacts URI is launched; otherwise the
                // permission request launcher is started instead. Either launcher may be null on
                // the view model, and then the click does nothing.
                if (ContextCompat.checkSelfPermission(purchasePascabayarFragment.R(), "android.permission.READ_CONTACTS") == 0) {
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    ActivityResultLauncher contactLauncher = purchasePascabayarFragment.getViewModel().contactLauncher;
                    if (contactLauncher != null) {
                        contactLauncher.launch(intent);
                    }
                } else {
                    ActivityResultLauncher permissionLauncher = purchasePascabayarFragment.getViewModel().permissionLauncher;
                    if (permissionLauncher != null) {
                        permissionLauncher.launch("android.permission.READ_CONTACTS");
                    }
                }
                return;
            }
            case 5: {
                PurchasePrabayarPostpaidFragment purchasePrabayarPostpaidFragment = (PurchasePrabayarPostpaidFragment) this.target;
                Intrinsics.checkNotNullParameter(purchasePrabayarPostpaidFragment, "this$0");
                // Same contact-pick flow as case 4, run against this fragment's own view model
                // launchers.
                if (ContextCompat.checkSelfPermission(purchasePrabayarPostpaidFragment.R(), "android.permission.READ_CONTACTS") == 0) {
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    ActivityResultLauncher contactLauncher = purchasePrabayarPostpaidFragment.getViewModel().contactLauncher;
                    if (contactLauncher != null) {
                        contactLauncher.launch(intent);
                    }
                } else {
                    ActivityResultLauncher permissionLauncher = purchasePrabayarPostpaidFragment.getViewModel().permissionLauncher;
                    if (permissionLauncher != null) {
                        permissionLauncher.launch("android.permission.READ_CONTACTS");
                    }
                }
                return;
            }
            case 6: {
                SignUpFragment signUpFragment = (SignUpFragment) this.target;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                // Copies username, phone number, email and referral code from the register view
                // model into the client's user info, then hands the client back to
                // setApplicationClient. The client is written back even when it is null. Each
                // field copy is skipped when the client or its user info is null.
                ApplicationClient client = (ApplicationClient) signUpFragment.getAccountViewModel().getApplicationClient().getValue();
                UserClient userInfo;
                if (client != null) {
                    userInfo = client.getUserInfo();
                } else {
                    userInfo = null;
                }
                if (userInfo != null) {
                    userInfo.setUsername((String) signUpFragment.getRegisterViewModel().username.getValue());
                }
                UserClient userInfo1;
                if (client != null) {
                    userInfo1 = client.getUserInfo();
                } else {
                    userInfo1 = null;
                }
                if (userInfo1 != null) {
                    userInfo1.setPhoneNumber((String) signUpFragment.getRegisterViewModel().phoneNumber.getValue());
                }
                UserClient userInfo2;
                if (client != null) {
                    userInfo2 = client.getUserInfo();
                } else {
                    userInfo2 = null;
                }
                if (userInfo2 != null) {
                    userInfo2.setEmail((String) signUpFragment.getRegisterViewModel().email.getValue());
                }
                UserClient userInfo3;
                if (client != null) {
                    userInfo3 = client.getUserInfo();
                } else {
                    userInfo3 = null;
                }
                if (userInfo3 != null) {
                    userInfo3.setReferred_by((String) signUpFragment.getRegisterViewModel().referredBy.getValue());
                }
                signUpFragment.getAccountViewModel().setApplicationClient(client);
                String referredBy = (String) signUpFragment.getRegisterViewModel().referredBy.getValue();
                // A non-empty referral code sends the user through the OTP request. An empty or
                // null code skips it, sets the shared ResultOwner result to confirm, and navigates
                // with the origin and the access token in the bundle.
                if (referredBy != null && referredBy.length() > 0) {
                    RegisterViewModel2 registerViewModel = signUpFragment.getRegisterViewModel();
                    AccountViewModel accountViewModel = signUpFragment.getAccountViewModel();
                    // loading is set to true before the coroutine is launched, so the flag is
                    // already raised when RequestOtpSuspend starts. The coroutine runs in the
                    // register view model's viewModelScope and is cancelled when that view model
                    // is cleared.
                    registerViewModel.loading.setValue(Boolean.TRUE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(registerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpSuspend(registerViewModel, accountViewModel, null));
                } else {
                    ((ResultOwner) signUpFragment.viewModel.getValue()).result = "confirm";
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "signUp");
                    bundle.putString("accessToken", signUpFragment.accessToken);
                    NavHostFragment.findNavController(signUpFragment).navigate(2131361925, bundle, null);
                }
                return;
            }
            case 7: {
                TransferBankFragment transferBankFragment = (TransferBankFragment) this.target;
                Intrinsics.checkNotNullParameter(transferBankFragment, "this$0");
                // getClass() on the controller serves only as a null check: a null controller
                // throws NullPointerException before the bundle is built. Cases 7 and 9 navigate
                // to the same destination and differ only in typeTransfer, sendmoney here and app
                // in case 9.
                NavController navController = NavHostFragment.findNavController(transferBankFragment);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("typeTransfer", "sendmoney");
                navController.navigate(2131361932, bundle, null);
                return;
            }
            case 8: {
                TransferDetailFragment transferDetailFragment = (TransferDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(transferDetailFragment, "this$0");
                transferDetailFragment.submitTransfer();
                return;
            }
            case 9: {
                TransferSesamaFragment transferSesamaFragment = (TransferSesamaFragment) this.target;
                Intrinsics.checkNotNullParameter(transferSesamaFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(transferSesamaFragment);
                navController.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("typeTransfer", "app");
                navController.navigate(2131361932, bundle, null);
                return;
            }
            case 10:
                ((l_2) this.target).c0();
                throw null;
            case 11: {
                AlertDialogFragment alertDialogFragment = (AlertDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(alertDialogFragment, "this$0");
                // Dismisses the fragment's own dialog field directly rather than calling
                // DialogFragment.dismiss(). Case 16 does the same for an OperatorSheetFragment
                // held in an AlertDialogFragment variable, while case 17 calls dismiss() itself.
                alertDialogFragment.dialog.dismiss();
                return;
            }
            case 12: {
                CpPascabayarSelector cpPascabayarSelector = (CpPascabayarSelector) this.target;
                Intrinsics.checkNotNullParameter(cpPascabayarSelector, "this$0");
                // The sheet is shown only when a fragment manager has been set, the sheet exists
                // and it is not already added. A second click while the sheet is on screen
                // therefore does nothing instead of adding the same fragment again.
                FragmentManager fragmentManager = cpPascabayarSelector.fragmentManager;
                if (fragmentManager != null) {
                    Fragment sheet = cpPascabayarSelector.operatorSheet;
                    if (sheet != null && !sheet.isAdded()) {
                        OperatorSheetFragment operatorSheet = cpPascabayarSelector.operatorSheet;
                        if (operatorSheet != null) {
                            Context context = cpPascabayarSelector.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            PurchaseViewModel purchaseViewModel = cpPascabayarSelector.getPurchaseViewModel();
                            com.google.android.material.bottomsheet.BottomSheetDialog dialog = operatorSheet.dialog;
                            // The content is rebuilt on every qualifying click. The layout is set
                            // again, a new adapter replaces the old one, and a new LambdaObserver
                            // observes operatorList while the sheet is open.
                            dialog.setContentView(2131558478);
                            TextView titleView = (TextView) dialog.findViewById(2131362130);
                            if (titleView != null) {
                                titleView.setText("Pilih Operator");
                            }
                            // The search field is hidden (visibility 8 is View.GONE) but still
                            // gets a FilterTextWatcher bound to the sheet. The search layout and
                            // the loading animation are also passed to the list-update callback
                            // below.
                            View searchLayout = (TextInputLayout) dialog.findViewById(2131362584);
                            TextView searchInput = (TextInputEditText) dialog.findViewById(2131362585);
                            if (searchInput != null) {
                                searchInput.setTypeface(FontUtil.getTypeface(context));
                            }
                            if (searchLayout != null) {
                                searchLayout.setVisibility(8);
                            }
                            if (searchInput != null) {
                                searchInput.addTextChangedListener(new FilterTextWatcher(4, operatorSheet));
                            }
                            LottieAnimationView loadingView = (LottieAnimationView) dialog.findViewById(2131362424);
                            // Row selection goes through a CallbackLambda with id 15 bound to the
                            // sheet. The new adapter is stored on the sheet before the
                            // RecyclerView gets it, so the sheet and the list share one instance.
                            CallbackLambda onSelect = new CallbackLambda(15, operatorSheet);
                            operatorSheet.adapter = new SelectionAdapter(onSelect, 0);
                            RecyclerView listView = (RecyclerView) dialog.findViewById(2131362420);
                            if (listView != null) {
                                listView.setAdapter((SelectionAdapter) operatorSheet.adapter);
                            }
                            if (purchaseViewModel != null) {
                                LiveData operatorList = purchaseViewModel.operatorList;
                                if (operatorList != null) {
                                    ListUpdateLambda onChanged = new ListUpdateLambda(operatorSheet, searchLayout, loadingView, 11);
                                    // The sheet is the lifecycle owner, so this observation
                                    // follows the sheet's lifecycle. When purchaseViewModel or
                                    // operatorList is null, the list is bound but never receives
                                    // data.
                                    operatorList.observe(operatorSheet, new LambdaObserver(onChanged, 13));
                                }
                            }
                        }
                        DialogFragment dialogFragment = cpPascabayarSelector.operatorSheet;
                        if (dialogFragment != null) {
                            // Shown with the manager checked above and a fixed tag. The field is
                            // read again, and show runs only if it is still non-null.
                            dialogFragment.show(fragmentManager, "sheet_pascabayar");
                        }
                    }
                }
                return;
            }
            case 13: {
                int defaultState = CpToolbar.DEFAULT_STATE;
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$acitivity");
                // Closes the activity directly. Case 14 instead goes through the back-pressed
                // dispatcher, which lets registered back callbacks handle the press first.
                activity.finish();
                return;
            }
            case 14: {
                int defaultState = CpToolbar.DEFAULT_STATE;
                androidx.activity.ComponentActivity activity = (FragmentActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$acitivity");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 15: {
                int defaultState = CpToolbarBranding.DEFAULT_STATE;
                CpToolbarBranding cpToolbarBranding = (CpToolbarBranding) this.target;
                Intrinsics.checkNotNullParameter(cpToolbarBranding, "this$0");
                // The links screen opens only when containerVisibility equals 0; any other value
                // makes the click a no-op. The intent targets LinksActivity with a page extra and
                // is started from the view's own context.
                if (cpToolbarBranding.containerVisibility == 0) {
                    Context context = cpToolbarBranding.getContext();
                    Intent intent = new Intent(context, LinksActivity.class);
                    intent.putExtra("page", "app://contact");
                    cpToolbarBranding.getContext().startActivity(intent);
                }
                return;
            }
            case 16: {
                AlertDialogFragment alertDialogFragment = (OperatorSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(alertDialogFragment, "this$0");
                alertDialogFragment.dialog.dismiss();
                return;
            }
            case 17: {
                DialogFragment dialogFragment = (CloseableDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
            }
            case 18:
                ((ConfirmCallback) this.target).invoke(Boolean.TRUE);
                return;
            case 19:
                // Both printer actions are static helpers on PrinterActivity that receive the
                // target and the clicked view.
                PrinterActivity.onToggleSwitchClick((SwitchCompat) this.target, view);
                return;
            case 20:
                PrinterActivity.onPrintClick((PrinterActivity) this.target, view);
                return;
            case 21: {
                p4.d_2 clearTextDelegate = (p4.d_2) this.target;
                EditText editText = clearTextDelegate.i;
                // Clears the Editable in place rather than setting new text, then calls q() on the
                // target. When the field is null, neither step runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                }
                return;
            }
            case 22:
                ((p4.j_2) this.target).u();
                return;
            case 23: {
                u_2 passwordDelegate = (u_2) this.target;
                TextView editText = passwordDelegate.f;
                if (editText != null) {
                    // getSelectionEnd returns -1 when there is no selection. The end is read
                    // before the transformation changes and set again afterward only when it is 0
                    // or more, so the cursor keeps its place.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentText = passwordDelegate.f;
                    // A PasswordTransformationMethod is removed to show plain text. Anything else,
                    // including no method at all, is replaced by the shared masking instance. q()
                    // runs after the toggle.
                    if (currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                }
                return;
            }
            case 24: {
                Fragment accountOutletFragment = (AccountOutletFragment) this.target;
                Intrinsics.checkNotNullParameter(accountOutletFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The default branch instead checks getActivity for null and then does nothing.
                accountOutletFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 25: {
                AccountUpgradeFragment accountUpgradeFragment = (AccountUpgradeFragment) this.target;
                // Builds a fresh HTML dialog on every click and stores it on the fragment,
                // replacing any earlier reference. A CallbackLambda with id 24 bound to the
                // fragment is handed to the dialog. As a non-cancelable dialog, it is not closed
                // by the back key or by touches outside it.
                Dialog agreementDialog = DialogUtil.createHtmlDialog(accountUpgradeFragment.R(),
                        "<span>Dengan melakukan upgrade akun maka anda menyetujui</span>", new CallbackLambda(24, accountUpgradeFragment));
                accountUpgradeFragment.agreementDialog = agreementDialog;
                agreementDialog.setCancelable(false);
                Dialog dialog = accountUpgradeFragment.agreementDialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 26: {
                AccountVerifyMethodFragment accountVerifyMethodFragment = (AccountVerifyMethodFragment) this.target;
                Intrinsics.checkNotNullParameter(accountVerifyMethodFragment, "this$0");
                // Switches the screen to its waiting state first: the loader becomes visible (0)
                // and the confirm group hidden (8). Then sendVerification is called with the
                // shared account view model. A missing view throws before any request is sent.
                View loader = accountVerifyMethodFragment.loader;
                if (loader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                loader.setVisibility(0);
                Group signConfirm = accountVerifyMethodFragment.signConfirm;
                if (signConfirm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                    throw null;
                }
                signConfirm.setVisibility(8);
                accountVerifyMethodFragment.getViewModel().sendVerification(accountVerifyMethodFragment.getAccountViewModel());
                return;
            }
            case 27: {
                DepositDetailFragment depositDetailFragment = (DepositDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(depositDetailFragment, "this$0");
                depositDetailFragment.submitDeposit();
                return;
            }
            case 28: {
                DepositFeatureFragment depositFeatureFragment = (DepositFeatureFragment) this.target;
                Intrinsics.checkNotNullParameter(depositFeatureFragment, "this$0");
                deposit.DepositViewModel depositViewModel = (deposit.DepositViewModel) depositFeatureFragment.viewModel.getValue();
                AccountViewModel accountViewModel = depositFeatureFragment.getAccountViewModel();
                // The bank list load starts on every click, even when the sheet is already showing
                // and only the show step is skipped. BankListLoader runs in the deposit view
                // model's scope with the account view model passed in.
                BuildersKt.launch(ViewModelKt.getViewModelScope(depositViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BankListLoader(accountViewModel, depositViewModel, null));
                Fragment depositSheet = depositFeatureFragment.depositSheet;
                // The sheet is shown through the fragment manager returned by k() with a fixed
                // tag. The isAdded check keeps a second click from adding it again.
                if (depositSheet != null && !depositSheet.isAdded()) {
                    DialogFragment dialogFragment = depositFeatureFragment.depositSheet;
                    if (dialogFragment != null) {
                        dialogFragment.show(depositFeatureFragment.k(), "sheet_deposit");
                    }
                }
                return;
            }
            default: {
                Fragment downlineWithdrawFragment = (DownlineWithdrawFragment) this.target;
                Intrinsics.checkNotNullParameter(downlineWithdrawFragment, "this$0");
                // getActivity returns null once the fragment is detached. In that case, or when no
                // dispatcher is returned, the click does nothing.
                androidx.activity.ComponentActivity activity = downlineWithdrawFragment.getActivity();
                if (activity != null) {
                    androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return;
            }
        }
    }
}
