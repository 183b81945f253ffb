/*
 * Packs many one-argument callbacks into one Function1: invoke casts target and the argument to
 * the types its kind expects and runs that body. The bodies fall into a few groups. Some push
 * fresh lists into adapters or sheets and hide loading placeholders, and some forward a clicked
 * item to a holder's listener. Others read a six-field code and launch a lifecycle-scoped
 * coroutine behind a loading sheet, finish an activity on back press, or hand an error to
 * DepositFlowController's executor. The creator must pair kind with a matching target, or the cast
 * throws ClassCastException.
 */
package app.deposit.callback;

import app.account.tasks.HomeViewModel;

import app.sign.SignVerifyCoroutine;

import kotlin.Lazy;
import kotlin.Unit;

import T0.p_2;
import T0.s_2;
import androidx.navigation.NavController;

import app.util.FragmentNavigation;

import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import dialog.AlertDialogFragment;
import app.dialog.AlertDialogHolder;

import androidx.appcompat.app.AppCompatDialog;

import app.ui.DepositSheet;
import app.ui.ItemHolder;
import app.ui.ListItemHolder;
import app.ui.TransferListener;


import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.data.entities.Bank;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.ContactCenter;
import id.lanmerio.whitelabel.modelnetwork.Info;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.deposit.DepositFeatureFragment;
import id.lanmerio.whitelabel.view.helper.ContactUsFragment;
import id.lanmerio.whitelabel.view.mainmenu.InformationFragment;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import account.actions.UpgradePostCoroutine;
import account.actions.AccountVerifyCoroutine;

import adapter.DiffCallback;
import adapters.ItemAdapter;
import common.ColorUtils;
import common.ImageDefaults;
import factory.ViewFactory;
import app.api.call.ResultHolder;
import operator.OperatorListener;
import payment.PascabayarListener;
import select.SelectListener;
import strings.UrlBuilder;
import transfer.TransferBankListener;
import updates.ClickAction;

// Several callback bodies share this class; kind selects which one runs.
public final class UiCallbackLambda extends Lambda implements Function1 {
    /**
     * Kinds 0 to 27 each have their own case, and any other value runs the default contact-centre
     * branch. The value is fixed at construction, so an instance runs the same body on every call.
     */
    public final int kind;
    /**
     * Stored untyped; each case casts it to its own type, for example DepositFlowController for
     * kind 0 or ItemAdapter for kinds 3, 10, 11 and 12. Kinds 13 and 18 accept a null target and
     * then do nothing.
     */
    public final Object target;

    /**
     * Arity 1 goes to Lambda because invoke takes exactly one argument.
     */
    public UiCallbackLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps another one-argument function as kind 20. Invoking this instance passes a non-null
     * String to that function and returns Unit, whatever the wrapped function returns.
     */
    public UiCallbackLambda(Function1 function) {
        super(1);
        this.kind = 20;
        this.target = (Lambda) function;
    }

    /**
     * Most cases return Unit. The exceptions are kind 6 (a String), kind 7 (a Boolean), kind 8 (a
     * new object built from the argument) and kind 21 (whatever ViewFactory.create returns).
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        String lowerCase = null;
        switch (this.kind) {
            case 0:
                app.errors.CredentialException exception = (app.errors.CredentialException) obj;
                Intrinsics.checkNotNullParameter(exception, "e");
                DepositFlowController controller = (DepositFlowController) target;
                // onError is not called here. A NotifyRunnable is queued on the controller's
                // executor, so the callback runs on that executor's thread rather than on the
                // thread that raised the error.
                controller.getExecutor().execute(new NotifyRunnable(controller, exception, 0));
                return unitValue;
            case 1:
                Info info = (Info) obj;
                Intrinsics.checkNotNullParameter(info, "info");
                HomeViewModel viewModel = ((InformationFragment) target).getViewModel();
                // Publishes the tapped item's id through the view model's state holder and leaves
                // the reaction to its observers.
                viewModel.state.setValue(info.getId());
                return unitValue;
            case 2:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                SignPinFragment signPinFragment = (SignPinFragment) target;
                // The mode is set to "sign" before popping, so the back stack entry that becomes
                // visible already sees that mode.
                signPinFragment.getSignViewModel().mode = "sign";
                FragmentNavigation.findNavController(signPinFragment).popBackStack();
                return unitValue;
            case 3:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNull(arrayList);
                ItemAdapter itemAdapter = (ItemAdapter) target;
                // The old size is captured before clear because notifyItemRangeRemoved needs the
                // count of rows that were there. For example, 3 old items and 5 new ones give
                // removed(0, 3) then inserted(0, 5). An empty old or new list skips its
                // notification.
                java.util.ArrayList items = (java.util.ArrayList) itemAdapter.items;
                if (!items.isEmpty()) {
                    int size = items.size();
                    items.clear();
                    itemAdapter.notifyItemRangeRemoved(0, size);
                }
                if (!arrayList.isEmpty()) {
                    items.addAll(arrayList);
                    itemAdapter.notifyItemRangeInserted(0, arrayList.size());
                }
                return unitValue;
            case 4:
                ((Boolean) obj).getClass();
                SignVerifyMethodFragment verifyMethodFragment = (SignVerifyMethodFragment) target;
                // Each of the six fields must already be bound. An unbound one throws
                // UninitializedPropertyAccessException before any text is read.
                EditText editText = verifyMethodFragment.editTextNumber1;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                    throw null;
                }
                android.text.Editable text = editText.getText();
                EditText editText2 = verifyMethodFragment.editTextNumber2;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                    throw null;
                }
                android.text.Editable text2 = editText2.getText();
                EditText editText3 = verifyMethodFragment.editTextNumber3;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                    throw null;
                }
                android.text.Editable text3 = editText3.getText();
                EditText editText4 = verifyMethodFragment.editTextNumber4;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                    throw null;
                }
                android.text.Editable text4 = editText4.getText();
                EditText editText5 = verifyMethodFragment.editTextNumber5;
                if (editText5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                    throw null;
                }
                android.text.Editable text5 = editText5.getText();
                EditText editText6 = verifyMethodFragment.editTextNumber6;
                if (editText6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                    throw null;
                }
                android.text.Editable text6 = editText6.getText();
                // Joins the six fields in order into the code; for example, fields holding "1" to
                // "6" give "123456". An empty field adds nothing, so a partly filled form yields a
                // shorter string.
                String sb = "" + text + text2 + text3 + text4 + text5 + text6;
                // In "reset-confirm" mode the code is not submitted. The screen switches to its
                // second title and message, focus returns to the first field, the mode becomes
                // "reset" and the inputs are cleared for a second entry.
                if (Intrinsics.areEqual(verifyMethodFragment.getSignViewModel().mode, "reset-confirm")) {
                    android.widget.TextView title = verifyMethodFragment.title;
                    if (title == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("title");
                        throw null;
                    }
                    title.setText(verifyMethodFragment.p(R.string.activation_title2));
                    android.widget.TextView message = verifyMethodFragment.message;
                    if (message == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    message.setText(verifyMethodFragment.p(R.string.activation_pin_message2));
                    EditText editText7 = verifyMethodFragment.editTextNumber1;
                    if (editText7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                        throw null;
                    }
                    editText7.requestFocus();
                    verifyMethodFragment.getSignViewModel().mode = "reset";
                    SignVerifyMethodFragment.clearInput(verifyMethodFragment);
                    return unitValue;
                }
                ApplicationClient value = (ApplicationClient) verifyMethodFragment.getAppViewModel().getApplicationClient().getValue();
                UserClient userInfo;
                UserClient userInfo2;
                UserClient userInfo3;
                String phoneNumber = null;
                // A missing application client or user info leaves each of these values null, and
                // the nulls are passed to the coroutine as they are.
                String phoneNumber2 = (value == null || (userInfo3 = value.getUserInfo()) == null) ? null : userInfo3.getPhoneNumber();
                String otp = (value == null || (userInfo2 = value.getUserInfo()) == null) ? null : userInfo2.getOtp();
                if (value != null && (userInfo = value.getUserInfo()) != null) {
                    // phoneNumber receives the user's pin here and becomes the sixth argument of
                    // SignVerifyCoroutine.
                    phoneNumber = userInfo.getPin();
                }
                Fragment loadingFragment = verifyMethodFragment.loadingSheet;
                // The coroutine starts only when a loading sheet exists and is not yet added. A
                // repeat trigger while the sheet is showing therefore submits nothing, and with no
                // loading sheet the code is never submitted.
                if (loadingFragment != null && !loadingFragment.isAdded()) {
                    AlertDialogFragment loadingSheet = verifyMethodFragment.loadingSheet;
                    if (loadingSheet != null) {
                        loadingSheet.prepare();
                    }
                    DialogFragment loadingDialog = verifyMethodFragment.loadingSheet;
                    if (loadingDialog != null) {
                        loadingDialog.show(verifyMethodFragment.Q().getSupportFragmentManager(), "sheet_loading");
                    }
                    // Runs in the fragment's lifecycle scope, so the request is cancelled if that
                    // lifecycle is destroyed first.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(verifyMethodFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignVerifyCoroutine(verifyMethodFragment, value, sb, phoneNumber2, otp, phoneNumber, null));
                }
                // The inputs are cleared whether or not a submission started.
                SignVerifyMethodFragment.clearInput(verifyMethodFragment);
                return unitValue;
            case 5:
                ArrayList arrayList2 = (ArrayList) obj;
                // Nothing happens when the selector has no sheet. Otherwise the new list is stored
                // on the sheet first, and the adapter is refreshed from that stored list.
                DepositSheet cpDfDepositSheet = ((CpTransferSelector) target).getCpDfDepositSheet();
                if (cpDfDepositSheet != null) {
                    Intrinsics.checkNotNull(arrayList2);
                    cpDfDepositSheet.items = arrayList2;
                    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout = (com.facebook.shimmer.ShimmerFrameLayout) cpDfDepositSheet.rootView.findViewById(R.id.shimer_skalation_list);
                    if (shimmerFrameLayout != null) {
                        // 8 is View.GONE, so the shimmer placeholder is removed once any list
                        // arrives, even an empty one.
                        shimmerFrameLayout.setVisibility(8);
                    }
                    // Search is revealed only for more than 20 entries: 21 items show it, 20 do
                    // not. This code never hides it again.
                    if (arrayList2.size() > 20) {
                        android.view.View view = cpDfDepositSheet.searchView;
                        if (view != null) {
                            view.setVisibility(0);
                        }
                    }
                    ItemAdapter sheetAdapter = cpDfDepositSheet.adapter;
                    if (sheetAdapter != null) {
                        sheetAdapter.setItems(cpDfDepositSheet.items);
                    }
                }
                return unitValue;
            case 6:
                // Formats an element for a collection's string form. An element that is the
                // collection itself prints as "(this Collection)" instead of recursing into its
                // own toString without end.
                if (obj == ((AbstractCollection) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 7:
                String key = (String) obj;
                Intrinsics.checkNotNullParameter(key, "key");
                s_2 navState = (s_2) target;
                // Returns true only when key appears in none of the three lists joined below. Both
                // Lazy values are computed here on first access, and duplicates across the lists
                // do not affect the result.
                java.util.ArrayList arrayList3 = navState.d;
                java.util.Iterator iterator = ((java.util.Map) ((Lazy) navState.h).getValue()).values().iterator();
                java.util.ArrayList arrayList4 = new java.util.ArrayList();
                while (iterator.hasNext()) {
                    CollectionsKt.addAll(arrayList4, ((p_2) iterator.next()).b);
                }
                return !CollectionsKt.plus(CollectionsKt.plus(arrayList3, arrayList4), (java.util.List) ((Lazy) navState.k).getValue()).contains(key);
            case 8:
                T0.g entry = (T0.g) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                V0.f_2 navigator = (V0.f_2) target;
                // Builds a new instance on every call for the given non-null entry; nothing is
                // cached.
                return new V0.i_2(navigator, 0, entry);
            case 9:
                // A null result leaves the screen where it is. Any non-null object, whatever its
                // content, navigates to the maintenance destination, provided the holder has a
                // NavController.
                if (((org.json.JSONObject) obj) != null) {
                    NavController navController = ((AlertDialogHolder) target).navController;
                    if (navController != null) {
                        navController.navigate(R.id.toCpDepositMaintenance, null, null);
                    }
                }
                return unitValue;
            case 10:
                ArrayList arrayList5 = (ArrayList) obj;
                ItemAdapter itemAdapter2 = (ItemAdapter) target;
                ((androidx.recyclerview.widget.AsyncListDiffer) itemAdapter2.differ).submitList(arrayList5);
                itemAdapter2.refresh(arrayList5.size());
                return unitValue;
            case 11:
                List list = (List) obj;
                int size2 = list.size();
                // The product ids are gathered only for the error-level log line below; the
                // incoming list is not changed.
                java.util.ArrayList arrayList6 = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                java.util.Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList6.add(((Product) it.next()).getProduct_id());
                }
                Log.e("TAG", "product : " + size2 + " / " + arrayList6);
                ItemAdapter itemAdapter3 = (ItemAdapter) target;
                java.util.ArrayList arrayList7 = (java.util.ArrayList) itemAdapter3.items;
                // calculateDiff runs at once over the adapter's own items list passed to
                // DiffCallback. It therefore has to happen before clear and addAll replace that
                // list's contents, or the new rows would be compared against themselves.
                androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(new DiffCallback(arrayList7, list));
                arrayList7.clear();
                arrayList7.addAll(list);
                // Updates are dispatched only after items hold the new rows, so any adapter reads
                // triggered by the notifications see the new data.
                diffResult.dispatchUpdatesTo(new ClickAction(11, itemAdapter3));
                return unitValue;
            case 12:
                ArrayList arrayList8 = (ArrayList) obj;
                ItemAdapter itemAdapter4 = (ItemAdapter) target;
                // Unlike kind 3, removal is notified even when the adapter was empty, as a
                // zero-length range, and insertion goes through refresh with the new count. For
                // example, 2 old and 4 new items give removed(0, 2) then refresh(4). An empty new
                // list leaves the adapter empty.
                int size3 = ((java.util.ArrayList) itemAdapter4.items).size();
                java.util.ArrayList arrayList9 = (java.util.ArrayList) itemAdapter4.items;
                arrayList9.clear();
                itemAdapter4.notifyItemRangeRemoved(0, size3);
                Intrinsics.checkNotNull(arrayList8);
                if (!arrayList8.isEmpty()) {
                    arrayList9.addAll(arrayList8);
                    itemAdapter4.refresh(arrayList9.size());
                }
                return unitValue;
            case 13:
                List list2 = (List) obj;
                Intrinsics.checkNotNull(list2);
                // The shimmer stays visible when an empty list arrives; only a non-empty list
                // hides it.
                if (!list2.isEmpty()) {
                    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout2 = (com.facebook.shimmer.ShimmerFrameLayout) target;
                    if (shimmerFrameLayout2 != null) {
                        shimmerFrameLayout2.setVisibility(8);
                    }
                }
                return unitValue;
            case 14:
                Bank bank = (Bank) obj;
                Intrinsics.checkNotNullParameter(bank, "it");
                // The holder's listener must be a ResultHolder whose fragment is a
                // DepositFeatureFragment and whose selector is a CpDepositSelector. An unset
                // listener throws UninitializedPropertyAccessException before any state changes.
                ResultHolder resultHolder = (ResultHolder) ((ItemHolder) target).onItemClickListener;
                if (resultHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                DepositFeatureFragment depositFeatureFragment = (DepositFeatureFragment) resultHolder.fragment;
                // The chosen bank is stored on the fragment before the payment sheet is dismissed,
                // so the fragment already holds the choice when the sheet closes.
                depositFeatureFragment.bank = bank;
                DialogFragment paymentSheet = depositFeatureFragment.paymentSheet;
                if (paymentSheet != null) {
                    paymentSheet.dismiss();
                }
                String vendor_payment = bank.getVendor_payment();
                if (vendor_payment != null) {
                    // Lower-casing with Locale.ROOT makes the "internal" check ignore case the
                    // same way under every device locale. A null vendor leaves lowerCase null,
                    // which counts as not internal.
                    lowerCase = vendor_payment.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                }
                boolean internal = Intrinsics.areEqual(lowerCase, "internal");
                CpDepositSelector lineProgressView = (CpDepositSelector) resultHolder.selector;
                String logo;
                // Internal payment logos are joined onto the base URL for this context under
                // "img/payment/"; logos from other vendors are loaded as given.
                if (internal) {
                    Object requestOptions = ImageDefaults.requestOptions;
                    Context context = lineProgressView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    logo = UrlBuilder.join(ImageDefaults.baseUrl(context), "img/payment/", bank.getLogo());
                } else {
                    logo = bank.getLogo();
                }
                android.widget.ImageView imageView = (android.widget.ImageView) lineProgressView.findViewById(R.id.deposit_selector_icon);
                if (imageView != null) {
                    // Glide keeps every cached form of the image on disk (DiskCacheStrategy.ALL)
                    // and shows img_default if the load fails. Nothing is loaded when the icon
                    // view is absent.
                    RequestManager requestManager = Glide.with(imageView.getContext());
                    requestManager.applyDefaultRequestOptions(ImageDefaults.requestOptions);
                    ((RequestBuilder) ((RequestBuilder) requestManager.load(logo).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).error(R.drawable.img_default)).into(imageView);
                }
                android.widget.TextView textView = (android.widget.TextView) lineProgressView.findViewById(R.id.deposit_selector_title);
                android.widget.TextView textView2 = (android.widget.TextView) lineProgressView.findViewById(R.id.deposit_selector_type);
                if (textView2 != null) {
                    // The payment name goes into the type line, which is also recoloured to
                    // black1.
                    textView2.setText(bank.getPayment_name());
                    imaging.ImageOptions options = ImageDefaults.requestOptions;
                    Context context = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    textView2.setTextColor(ColorUtils.getColor(context, R.color.black1));
                }
                return unitValue;
            case 15:
                Pascabayar pascabayar = (Pascabayar) obj;
                Intrinsics.checkNotNullParameter(pascabayar, "it");
                // Forwards the item to the holder's listener. An unset listener throws
                // UninitializedPropertyAccessException rather than ignoring the tap, and kinds 16
                // and 19 follow the same rule.
                PascabayarListener pascabayarListener = (PascabayarListener) ((ListItemHolder) target).onItemClickListener;
                if (pascabayarListener != null) {
                    pascabayarListener.select(pascabayar);
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            case 16:
                Operator operator = (Operator) obj;
                Intrinsics.checkNotNullParameter(operator, "it");
                OperatorListener operatorListener = (OperatorListener) ((ListItemHolder) target).onItemClickListener;
                if (operatorListener != null) {
                    operatorListener.select(operator);
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            case 17:
                BankTransfer bankTransfer = (BankTransfer) obj;
                Intrinsics.checkNotNullParameter(bankTransfer, "it");
                // The choice travels through two listeners: the sheet's listener leads to the
                // CpTransferSelector, and that selector's own listener leads to the
                // TransferBankFragment, which stores the bank transfer. If either listener is
                // unset, UninitializedPropertyAccessException is thrown before anything changes.
                TransferBankListener transferBankListener = ((DepositSheet) target).onItemClickListener;
                if (transferBankListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                CpTransferSelector lineProgressView2 = (CpTransferSelector) transferBankListener.fragment;
                SelectListener selectListener = lineProgressView2.onItemClickListener;
                if (selectListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
                ((TransferBankFragment) ((TransferBankListener) selectListener).fragment).bankTransfer = bankTransfer;
                DialogFragment cpDfDepositSheet2 = lineProgressView2.getCpDfDepositSheet();
                if (cpDfDepositSheet2 != null) {
                    cpDfDepositSheet2.dismiss();
                }
                android.widget.ImageView imageView2 = (android.widget.ImageView) lineProgressView2.findViewById(R.id.deposit_selector_icon);
                if (imageView2 != null) {
                    // No disk cache strategy is set here, so the request relies on the defaults
                    // applied from ImageDefaults.requestOptions; img_default replaces a failed
                    // load.
                    RequestManager requestManager2 = Glide.with(imageView2.getContext());
                    requestManager2.applyDefaultRequestOptions(ImageDefaults.requestOptions);
                    ((RequestBuilder) requestManager2.load(bankTransfer.getLogo()).error(R.drawable.img_default)).into(imageView2);
                }
                android.widget.TextView textView3 = (android.widget.TextView) lineProgressView2.findViewById(R.id.product_selector_desc);
                android.widget.TextView textView4 = (android.widget.TextView) lineProgressView2.findViewById(R.id.product_selector_title);
                if (textView4 != null) {
                    // The product name goes into the title line, which is also recoloured to
                    // black1.
                    textView4.setText(bankTransfer.getProduct_name());
                    imaging.ImageOptions options2 = ImageDefaults.requestOptions;
                    Context context2 = textView4.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    textView4.setTextColor(ColorUtils.getColor(context2, R.color.black1));
                }
                return unitValue;
            case 18:
                ArrayList list3 = (ArrayList) obj;
                Intrinsics.checkNotNull(list3);
                // The animation is hidden only once a non-empty list arrives, and a null target is
                // ignored.
                if (!list3.isEmpty()) {
                    com.airbnb.lottie.LottieAnimationView lottieAnimationView = (com.airbnb.lottie.LottieAnimationView) target;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setVisibility(8);
                    }
                }
                return unitValue;
            case 19:
                Transfer transfer = (Transfer) obj;
                Intrinsics.checkNotNullParameter(transfer, "it");
                TransferListener transferListener = (TransferListener) ((ItemHolder) target).onItemClickListener;
                if (transferListener != null) {
                    transferListener.select(transfer);
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            case 20:
                final String it1 = (String) obj;
                // The argument must be a non-null String. It is passed to the wrapped function,
                // and that function's result is dropped.
                Intrinsics.checkNotNullParameter(it1, "it");
                ((Function1) (Lambda) target).invoke(it1);
                return unitValue;
            case 21:
                int intValue = ((Number) obj).intValue();
                // Returns the factory's result for the given number. intValue truncates a
                // non-integer Number, so 2.7 becomes 2.
                return ((ViewFactory) target).create(intValue);
            case 22:
                ((Boolean) obj).getClass();
                // The Boolean's value is ignored: any non-null emission closes the info dialog if
                // one exists.
                AppCompatDialog infoDialog = ((PrinterActivity) target).infoDialog;
                if (infoDialog != null) {
                    infoDialog.dismiss();
                }
                return unitValue;
            case 23:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                int i5 = AccountActivity.state;
                AccountActivity accountActivity = (AccountActivity) target;
                // On back press, a result intent held by the view model is returned with result
                // code -1 (Activity.RESULT_OK). Otherwise the activity finishes without setting a
                // result, so the caller receives Activity's default result.
                if (accountActivity.getViewModel().resultIntent != null) {
                    accountActivity.setResult(-1, accountActivity.getViewModel().resultIntent);
                }
                accountActivity.finish();
                return unitValue;
            case 24:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AccountUpgradeFragment upgradeFragment = (AccountUpgradeFragment) target;
                // The dialog is dismissed for either answer, but only true starts the upgrade
                // request.
                AppCompatDialog upgradeDialog = upgradeFragment.dialog;
                if (upgradeDialog != null) {
                    upgradeDialog.dismiss();
                }
                if (booleanValue) {
                    Fragment loadingFragment2 = upgradeFragment.loadingSheet;
                    // The same guard as the sign flow applies: with no sheet, or a sheet already
                    // added, no request is sent.
                    if (loadingFragment2 != null && !loadingFragment2.isAdded()) {
                        AlertDialogFragment loadingSheet = upgradeFragment.loadingSheet;
                        if (loadingSheet != null) {
                            loadingSheet.prepare();
                        }
                        DialogFragment loadingDialog = upgradeFragment.loadingSheet;
                        if (loadingDialog != null) {
                            loadingDialog.show(upgradeFragment.Q().getSupportFragmentManager(), "sheet_loading");
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(upgradeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradePostCoroutine(upgradeFragment, null));
                    }
                }
                return unitValue;
            case 25:
                ((Boolean) obj).getClass();
                AccountVerifyMethodFragment verifyMethodFragment2 = (AccountVerifyMethodFragment) target;
                EditText editText8 = verifyMethodFragment2.editTextNumber1;
                if (editText8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
                    throw null;
                }
                android.text.Editable text7 = editText8.getText();
                EditText editText9 = verifyMethodFragment2.editTextNumber2;
                if (editText9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
                    throw null;
                }
                android.text.Editable text8 = editText9.getText();
                EditText editText10 = verifyMethodFragment2.editTextNumber3;
                if (editText10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
                    throw null;
                }
                android.text.Editable text9 = editText10.getText();
                EditText editText11 = verifyMethodFragment2.editTextNumber4;
                if (editText11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
                    throw null;
                }
                android.text.Editable text10 = editText11.getText();
                EditText editText12 = verifyMethodFragment2.editTextNumber5;
                if (editText12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
                    throw null;
                }
                android.text.Editable text11 = editText12.getText();
                EditText editText13 = verifyMethodFragment2.editTextNumber6;
                if (editText13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
                    throw null;
                }
                android.text.Editable text12 = editText13.getText();
                // Built the same way as in kind 4, but the code always goes straight to
                // AccountVerifyCoroutine, with no reset branch and no clearing of the fields
                // afterwards.
                String sb2 = "" + text7 + text8 + text9 + text10 + text11 + text12;
                ApplicationClient value2 = (ApplicationClient) verifyMethodFragment2.getAppViewModel().getApplicationClient().getValue();
                UserClient userInfo4;
                if (value2 != null && (userInfo4 = value2.getUserInfo()) != null) {
                    userInfo4.getPhoneNumber();
                }
                Fragment loadingFragment3 = verifyMethodFragment2.loadingSheet;
                // The verification request starts only when the loading sheet exists and is not
                // yet added.
                if (loadingFragment3 != null && !loadingFragment3.isAdded()) {
                    AlertDialogFragment loadingSheet = verifyMethodFragment2.loadingSheet;
                    if (loadingSheet != null) {
                        loadingSheet.prepare();
                    }
                    DialogFragment loadingDialog = verifyMethodFragment2.loadingSheet;
                    if (loadingDialog != null) {
                        loadingDialog.show(verifyMethodFragment2.Q().getSupportFragmentManager(), "sheet_loading");
                    }
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(verifyMethodFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountVerifyCoroutine(verifyMethodFragment2, value2, sb2, null));
                }
                return unitValue;
            case 26:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                int i6 = DepositActivity.state;
                DepositActivity depositActivity = (DepositActivity) target;
                // Same result handling as kind 23, applied to the deposit activity.
                if (depositActivity.getViewModel().resultIntent != null) {
                    depositActivity.setResult(-1, depositActivity.getViewModel().resultIntent);
                }
                depositActivity.finish();
                return unitValue;
            case 27:
                Throwable it2 = (Throwable) obj;
                ((android.os.CancellationSignal) target).cancel();
                return unitValue;
            default:
                ContactCenter contactCenter = (ContactCenter) obj;
                Intrinsics.checkNotNullParameter(contactCenter, "it");
                try {
                    // Opens the contact centre's redirect URL with an ACTION_VIEW intent. Any
                    // exception, such as no app being able to handle the URI, is swallowed, and
                    // the call still returns Unit.
                    android.content.Intent intent = new android.content.Intent("android.intent.action.VIEW");
                    intent.setData(android.net.Uri.parse(contactCenter.getUrl_redirect()));
                    ((ContactUsFragment) target).Q().startActivity(intent);
                    return unitValue;
                } catch (Exception unused) {
                    return unitValue;
                }
        }
    }
}
