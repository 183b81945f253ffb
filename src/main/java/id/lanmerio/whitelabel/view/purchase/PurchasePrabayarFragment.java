/*
 * Drives a purchase screen for one product category. It runs in three modes: a phone-number mode,
 * an electricity-customer mode picked when the category name contains "listrik", and a
 * voucher-injection mode whose single or start-and-end form depends on the view model's
 * injectVoucher text. onCreate must run first: it builds the account, the adapter, the session
 * helper and the info dialog. onViewCreated then binds the views, registers LiveData observers and
 * text watchers, and starts the operator fetch. The voucherResults list is filled by
 * generateVoucherRange, shown by updateVoucherDisplay and handed to the detail screen from
 * onClick. fetchOperator is guarded by isPrefixRequested, and reloadProducts clears the prefix
 * before calling it.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.account.AccountViewModel;

import app.account.tasks.ViewObserverLambda;
import app.account.tasks.ViewTaskListener;

import app.clicks.ClickDispatcher;
import app.clicks.ClickListener;
import app.clicks.LiveDataObserver;

import app.purchase.CheckEnabledCoroutine;
import app.purchase.InputTextWatcher;
import app.purchase.LayoutStateObserver;
import app.purchase.OperatorFetchCoroutine;
import app.purchase.PrabayarActivityStoreLambda;
import app.purchase.PrabayarResultListener;
import app.purchase.PurchaseClickListener;
import app.purchase.PurchaseViewModel;
import app.purchase.RegexInputFilter;
import app.purchase.ResultOwner;
import app.purchase.VoucherInputWatcher;

import app.ui.handlers.PrabayarLayoutListener;
import app.ui.handlers.PrabayarSelectorAction;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import intrinsics.RefHolder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import base.BaseFragment;

import dialog.PickerDialog;

import compat.ColorCompat;
import compat.DrawableCompat;

import adapters.PrabayarAdapter;

import dialog.AlertDialogFragment;
import dialogs.SessionHelper;

import text.StringChecks;
import text.StringUtils;

import kotlinx.coroutines.BuildersKt;

import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.PrabayarCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import navigation.NavHelper;

import helpers.AccountSource;
import helpers.BarcodeScanner;
import helpers.UiHelper;
import app.AppUtils;

import navhost.NavControllerBuilder;

import drawables.DrawableHelper;

import holders.Placeholder;

import listeners.ItemClickListener;
import listeners.SessionListener;

import helpers.ErrorReporter;

/**
 * The fragment is itself the click listener for both scan icons, the detail button and the
 * toolbar's extra button. onClick tells them apart by object identity.
 */
public final class PurchasePrabayarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate, from the account view model's JSON when present and otherwise from
     * UiHelper. It is null before onCreate, and onViewCreated throws
     * UninitializedPropertyAccessException in phone mode if it is still null.
     */
    public Account userAccount;
    public AlertDialogFragment loadingHelper;
    public SessionHelper sessionHelper;
    /**
     * Set at the end of generateVoucherRange to the size of voucherResults, or 0 when that list is
     * null.
     */
    public long voucherCount;
    public int pageSize;
    /**
     * Passed as the last argument of loadProducts in reloadProducts.
     */
    public int selectedPosition;
    /**
     * Resolved on the first getViewModel call, from the lazy built in the constructor. Later calls
     * return the same instance.
     */
    private final Lazy viewModel;
    public PrabayarAdapter adapter;
    /**
     * Starts as false, from the constructor.
     */
    public final MutableLiveData loadingState;
    public boolean isRequestPending;
    /**
     * While this is true, fetchOperator sends nothing. fetchOperator sets it on its first call.
     */
    public boolean isPrefixRequested;
    /**
     * Null until onViewCreated sets up voucher-injection mode or a result fills it. Each method
     * that reads it checks for null first. generateVoucherRange clears it and refills it instead
     * of replacing the list object.
     */
    public ArrayList voucherResults;
    public final LinkedHashMap pendingRequests;
    /**
     * Emptied by reloadProducts each time the products start over.
     */
    public final ArrayList selectedVouchers;
    /**
     * Starts as an empty list. reloadProducts casts it to List, so anything stored here must be a
     * List or that cast throws ClassCastException.
     */
    public Object categoryData;
    public ArrayList voucherList;
    /**
     * This and the view fields below are bound in onViewCreated and stay null before it. Each
     * method reads them through an Intrinsics check that throws
     * UninitializedPropertyAccessException on null, so onClick and updateVoucherDisplay need the
     * view to exist.
     */
    public ImageButton toolbarMore;
    public CpInputEditText targetNumber;
    public CpInputEditText targetNumberSecond;
    public TextInputEditText destinationNumber;
    public TextInputEditText destinationNumberSecond;
    public ImageView imageviewScanBarcode;
    public ImageView imageviewScanBarcodeSecond;
    public MaterialButton buttonDetailVoucher;
    public BarcodeScanner barcodeScanner;
    public TextView textviewTotalVoucher;
    public TextView textviewTotalVoucherValue;
    public CardView selectorPhoneNumber;
    public CardView selectorContact;
    /**
     * Built in onCreate as either the premium two-action picker or the plain picker, depending on
     * the stored application settings.
     */
    public PickerDialog infoDialog;
    /** The product's terms and confirmation sheet. */
    public app.purchase.PurchaseConfirmSheet purchaseSheet;

    /**
     * Only lightweight state is set here. The view model is wrapped in a lazy that ErrorReporter
     * creates with three store lambdas tagged 0, 1 and 2, and it is built on first access, not
     * during construction.
     */
    public PurchasePrabayarFragment() {
        this.viewModel = ErrorReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PrabayarActivityStoreLambda(this, 0), new PrabayarActivityStoreLambda(this, 1), new PrabayarActivityStoreLambda(this, 2));
        this.loadingState = new MutableLiveData(false);
        this.pendingRequests = new LinkedHashMap();
        this.selectedVouchers = new ArrayList();
        this.categoryData = EmptyList.INSTANCE;
        this.voucherList = new ArrayList();
    }

    /** The signed-in account, under the name the product sheet reads. */
    public final Account getUserInfo() {
        // Returns null when called before onCreate has assigned the account.
        return this.userAccount;
    }

    public final PurchaseViewModel getViewModel() {
        // The first call resolves the lazy; every later call returns the cached view model.
        return (PurchaseViewModel) this.viewModel.getValue();
    }

    // Builds the list of vouchers between the start and end codes (at most 10), keeping leading zeros and the part after "."
    public static final void generateVoucherRange(final PurchasePrabayarFragment fragment, final TextInputEditText startVoucher, final TextInputEditText endVoucher) {
        String valueOf = String.valueOf(startVoucher.getText());
        String valueOf2 = String.valueOf(endVoucher.getText());
        // "\D" matches any non-digit, so find() is true when a field holds anything besides 0-9,
        // such as a "." or a letter.
        Pattern compile = Pattern.compile("\\D");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");

        long startNumericVoucher;
        long endNumericVoucher;
        String decimalPart;
        String leadingZeros;
        // Digits-only branch: both fields are plain numbers, so no "." part is kept.
        if (!compile.matcher(valueOf).find() && !compile.matcher(valueOf2).find()) {
            // Zero handling starts if either field begins with "0". Only the start field's zeros
            // become the prefix. The end field's zeros are stripped just so that it can be parsed.
            if (StringChecks.startsWith(valueOf, "0", false) || StringChecks.startsWith(valueOf2, "0", false)) {
                int startIndex = 0;
                while (startIndex < valueOf.length() && valueOf.charAt(startIndex) == '0') {
                    ++startIndex;
                }
                // Example: start "0005" gives leadingZeros "000" and number "5", so
                // startNumericVoucher is 5.
                leadingZeros = valueOf.substring(0, startIndex);
                Intrinsics.checkNotNullExpressionValue(leadingZeros, "substring(...)");
                String number = valueOf.substring(startIndex);
                Intrinsics.checkNotNullExpressionValue(number, "substring(...)");
                // A field of only zeros, such as "000", leaves an empty number. It is read as 0
                // instead of being passed to Long.parseLong.
                if (number.length() > 0) {
                    startNumericVoucher = Long.parseLong(number);
                } else {
                    startNumericVoucher = 0L;
                }

                int endIndex = 0;
                while (endIndex < valueOf2.length() && valueOf2.charAt(endIndex) == '0') {
                    ++endIndex;
                }
                String endNumber = valueOf2.substring(endIndex);
                Intrinsics.checkNotNullExpressionValue(endNumber, "substring(...)");
                if (endNumber.length() > 0) {
                    endNumericVoucher = Long.parseLong(endNumber);
                } else {
                    endNumericVoucher = 0L;
                }
            } else {
                // Neither field starts with "0", so both are parsed whole. An empty field reaches
                // Long.parseLong here and throws NumberFormatException.
                startNumericVoucher = Long.parseLong(valueOf);
                endNumericVoucher = Long.parseLong(valueOf2);
                leadingZeros = "";
            }
            // Digits-only codes have no "." part, so the suffix stays empty and the loop's plain
            // or zero-prefixed forms are used.
            decimalPart = "";
        } else {
            // Takes the text before the first ".". Example: "12.5" gives "12". getOrNull with the
            // "" fallback covers a split that returns no element at index 0.
            String firstOrNull = (String) CollectionsKt.getOrNull(StringUtils.split(valueOf, new String[]{"."}), 0);
            if (firstOrNull == null) {
                firstOrNull = "";
            }
            String firstOrNull2 = (String) CollectionsKt.getOrNull(StringUtils.split(valueOf2, new String[]{"."}), 0);
            if (firstOrNull2 == null) {
                firstOrNull2 = "";
            }
            // The suffix always comes from the start field. For "12.5" and "15.7" every generated
            // code ends in ".5".
            decimalPart = (String) CollectionsKt.getOrNull(StringUtils.split(valueOf, new String[]{"."}), 1);
            if (decimalPart == null) {
                decimalPart = "";
            }

            // The check is the same as above, applied to the part before ".", except that the end
            // field is tested in its raw form.
            if (StringChecks.startsWith(firstOrNull, "0", false) || StringChecks.startsWith(valueOf2, "0", false)) {
                int startIndex = 0;
                while (startIndex < firstOrNull.length() && firstOrNull.charAt(startIndex) == '0') {
                    ++startIndex;
                }
                leadingZeros = firstOrNull.substring(0, startIndex);
                Intrinsics.checkNotNullExpressionValue(leadingZeros, "substring(...)");
                String number = firstOrNull.substring(startIndex);
                Intrinsics.checkNotNullExpressionValue(number, "substring(...)");
                if (number.length() > 0) {
                    startNumericVoucher = Long.parseLong(number);
                } else {
                    startNumericVoucher = 0L;
                }

                int endIndex = 0;
                while (endIndex < firstOrNull2.length() && firstOrNull2.charAt(endIndex) == '0') {
                    ++endIndex;
                }
                String endNumber = firstOrNull2.substring(endIndex);
                Intrinsics.checkNotNullExpressionValue(endNumber, "substring(...)");
                if (endNumber.length() > 0) {
                    endNumericVoucher = Long.parseLong(endNumber);
                } else {
                    endNumericVoucher = 0L;
                }
            } else {
                // A part before "." that still holds letters, such as "AB12", makes Long.parseLong
                // throw NumberFormatException.
                startNumericVoucher = Long.parseLong(firstOrNull);
                endNumericVoucher = Long.parseLong(firstOrNull2);
                leadingZeros = "";
            }
        }

        // Taking min and max lets the fields be typed in either order. Example: start 15 and end
        // 12 give startVoucherNumber 12 and rangeSize 3.
        long startVoucherNumber = Math.min(startNumericVoucher, endNumericVoucher);
        long rangeSize = Math.max(startNumericVoucher, endNumericVoucher) - startVoucherNumber;
        // Earlier results are cleared before the size check, so an out-of-range pair leaves an
        // empty list and voucherCount 0.
        ArrayList list = fragment.voucherResults;
        if (list != null) {
            list.clear();
        }
        long index = 0L;
        // rangeSize is never negative, because it is max minus min. A value of 0 to 9 produces
        // rangeSize + 1 vouchers, so there are at most 10 entries.
        if (0L <= rangeSize && rangeSize < 10L) {
            while (true) {
                // Each pass re-tests the raw field texts with the same two conditions used during
                // parsing, to choose one of four output formats.
                if (!compile.matcher(valueOf).find() && !compile.matcher(valueOf2).find()) {
                    if (!StringChecks.startsWith(valueOf, "0", false) && !StringChecks.startsWith(valueOf2, "0", false)) {
                        ArrayList list2 = fragment.voucherResults;
                        if (list2 != null) {
                            // Plain form. Example: 12 to 15 gives "12", "13", "14", "15", with ids
                            // 0 to 3.
                            list2.add(new Voucher(Integer.valueOf((int) index), String.valueOf(startVoucherNumber + index), ""));
                        }
                    } else {
                        ArrayList list3 = fragment.voucherResults;
                        if (list3 != null) {
                            // Zero-prefixed form. Example: "0005" to "0008" gives "0005", "0006",
                            // "0007", "0008". The prefix is fixed, so a number with more digits
                            // keeps the same zeros in front.
                            list3.add(new Voucher(Integer.valueOf((int) index), leadingZeros + (startVoucherNumber + index), ""));
                        }
                    }
                } else if (!StringChecks.startsWith(valueOf, "0", false) && !StringChecks.startsWith(valueOf2, "0", false)) {
                    ArrayList list4 = fragment.voucherResults;
                    if (list4 != null) {
                        // Decimal form. Example: "12.5" to "15.7" gives "12.5", "13.5", "14.5" and
                        // "15.5".
                        list4.add(new Voucher(Integer.valueOf((int) index), startVoucherNumber + index + "." + decimalPart, ""));
                    }
                } else {
                    ArrayList list5 = fragment.voucherResults;
                    if (list5 != null) {
                        list5.add(new Voucher(Integer.valueOf((int) index), leadingZeros + (startVoucherNumber + index) + "." + decimalPart, ""));
                    }
                }

                // The loop stops after index equals rangeSize, so the end number is included.
                if (index == rangeSize) {
                    break;
                } else {
                    index += 1L;
                }
            }
        }
        ArrayList list3 = fragment.voucherResults;
        // voucherCount mirrors the list size after filling. Example: the "0005" to "0008" case
        // gives 4.
        fragment.voucherCount = list3 != null ? (long) list3.size() : 0L;
    }

    /** The number was cleared or matches nothing: the products start over. */
    public static final void resetVoucherRequest(PurchasePrabayarFragment fragment) {
        reloadProducts(fragment);
    }

    public static final void reloadProducts(PurchasePrabayarFragment fragment) {
        // Reloads the product list from page 0 with a null first argument, the category list cast
        // to List and the current selected position.
        fragment.getViewModel().loadProducts(null, (List) fragment.categoryData, fragment.getAccountViewModel(), 0, fragment.selectedPosition);
        fragment.selectedVouchers.clear();
        // The prefix is cleared before fetchOperator, so that call sends a null prefix. It sends a
        // request only if isPrefixRequested is still false.
        fragment.getViewModel().prefix = null;
        fragment.fetchOperator();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The two argument strings are read but not stored.
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Account JSON held by the account view model takes priority. When it is null, the account
        // comes from UiHelper.getAccount().
        if (this.getAccountViewModel().accountJson != null) {
            final Object fromJson = new Gson().fromJson(this.getAccountViewModel().accountJson, Account.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
            this.userAccount = (Account)fromJson;
        }
        else {
            final Placeholder placeholder = AccountSource.instance;
            this.userAccount = UiHelper.getAccount();
        }
        // The loading dialog must be initialised with init() before it is stored for later use.
        final AlertDialogFragment alertDialogFragment = new AlertDialogFragment(this.requireContext());
        alertDialogFragment.init();
        this.loadingHelper = alertDialogFragment;
        // The sheet gets this fragment, whose getUserInfo exposes the account assigned just above.
        // That is why the account is set first.
        this.purchaseSheet = new app.purchase.PurchaseConfirmSheet(this);
        this.sessionHelper = new SessionHelper(this.requireContext());
        (this.adapter = new PrabayarAdapter(this.getViewModel())).clickListener = new ClickListener(2, this);
        final SessionHelper sessionHelper = this.sessionHelper;
        if (sessionHelper != null) {
            // The listener is attached only when the helper exists; it was created on the line
            // above.
            sessionHelper.listener = new SessionListener(4, this);
        }
        // The stored application settings come from the "application" preferences under "assets",
        // with "" as the default. Gson returns null for empty input, which the branch below
        // handles.
        final String string = this.requireActivity().getSharedPreferences("application", 0).getString("assets", "");
        final Application application = new Gson().fromJson(string, Application.class);
        final String string2 = this.getString(2132017253);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        final String string3 = this.getString(2132017256);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        final Drawable drawable = DrawableHelper.getDrawable(this.requireContext(), 2131231065);
        final String string4 = this.getString(2132017252);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        // The premium member addon flag picks the two-button info dialog. Otherwise, or with no
        // settings stored, the simpler one is built.
        if (application != null && application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            final String string5 = this.getString(2132017253);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
            final String string6 = this.getString(2132017257);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
            final Drawable drawable2 = DrawableHelper.getDrawable(this.requireContext(), 2131231065);
            final String string7 = this.getString(2132017255);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
            final String string8 = this.getString(2132017250);
            Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
            // The premium picker takes two extra strings and reports back through ResultOwner tag
            // 0.
            this.infoDialog = AppUtils.createPremiumPickerDialog(this.requireContext(), string5, string6, drawable2, string7, string8, new ResultOwner(this, 0));
        }
        else {
            // The plain picker reports back through ResultOwner tag 1, so the two dialogs return
            // results through different tags.
            this.infoDialog = AppUtils.createPickerDialog(this.requireContext(), string2, string3, drawable, string4, new ResultOwner(this, 1));
        }
    }

    // Inflates the layout and attaches the product adapter to its list
    @Override
    public final View B(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The adapter is created in onCreate, so this needs onCreate to have run first. Otherwise
        // the list gets a null adapter.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The last argument is false, so the view is not attached to the container here; it is
        // only returned.
        final View inflate = layoutInflater.inflate(2131558524, viewGroup, false);
        ((RecyclerView) inflate.findViewById(2131362666)).setAdapter(this.adapter);
        return inflate;
    }

    // Detaches this fragment's observers from the view model
    @Override
    public final void D() {
        // removeObservers(this) drops only observers registered with this fragment as owner. Those
        // tied to the view lifecycle in onViewCreated end with the view.
        q0 = true;
        // Only these four LiveData are cleared. The message and prefix observers are not removed
        // here.
        this.getViewModel().voucherLiveData.removeObservers(this);
        this.getViewModel().resultLiveData.removeObservers(this);
        this.getViewModel().statusLiveData.removeObservers(this);
        this.getViewModel().loadingLiveData.removeObservers(this);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Category settings come from the view model's customerData JSON. A null result passes
        // here but fails the checkNotNull calls further down with a NullPointerException.
        PrabayarCategory category = new Gson().fromJson(getViewModel().customerData, PrabayarCategory.class);

        // On API 26 (Android 8.0) and above, a barcode scanner is built from the account's base
        // URL. Older devices instead get a coroutine on the lifecycle scope, which is cancelled
        // when the fragment is destroyed.
        if(Build.VERSION.SDK_INT >= 26) {
            barcodeScanner = new BarcodeScanner(getAccountViewModel().baseUrl);
        }else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckEnabledCoroutine(this, null));
        }

        // The toolbar title is the view model's categoryName, which is also used below to detect
        // electricity mode.
        CpToolbar toolbar = view.findViewById(2131362879);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle(getViewModel().categoryName);

        // Each lookup is null-checked by Intrinsics, so a layout missing any of these ids throws
        // at once instead of later.
        View v = view.findViewById(2131362883);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        toolbarMore = (ImageButton) v;

        v = view.findViewById(2131362802);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        targetNumber = (CpInputEditText)v;

        v = view.findViewById(2131362803);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        targetNumberSecond = (CpInputEditText)v;

        v = view.findViewById(2131362119);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        destinationNumber = (TextInputEditText)v;

        v = view.findViewById(2131362120);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        destinationNumberSecond = (TextInputEditText)v;

        v = view.findViewById(2131362296);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        imageviewScanBarcode = (ImageView)v;

        v = view.findViewById(2131362297);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        imageviewScanBarcodeSecond = (ImageView)v;

        v = view.findViewById(2131361998);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        buttonDetailVoucher = (MaterialButton)v;

        v = view.findViewById(2131362866);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        textviewTotalVoucher = (TextView)v;

        v = view.findViewById(2131362867);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        textviewTotalVoucherValue = (TextView)v;

        v = view.findViewById(2131362695);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        selectorPhoneNumber = (CardView)v;

        v = view.findViewById(2131362694);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        selectorContact = (CardView)v;
        // The contact card's click is handled by PurchaseClickListener tag 0. The phone-number
        // card gets its listener later, depending on the mode.
        selectorContact.setOnClickListener(new PurchaseClickListener(this, 0));

        // The operator selector is optional in the layout. All of its wiring is skipped when it is
        // absent, or when there is no activity or fragment manager.
        CpPrabayarSelector cpOperator = view.findViewById(2131362604);
        if (cpOperator != null) {
            // 8 is View.GONE, so the selector starts hidden and the observers below decide when to
            // show it.
            cpOperator.setVisibility(8);
            cpOperator.setPurchaseViewModel(getViewModel());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    cpOperator.fragmentManager = supportFragmentManager;
                    // One holder is shared by the layout listener and the voucher observer, so
                    // both act on the same reference.
                    RefHolder holder = new RefHolder();
                    ViewTreeObserver treeObserver = cpOperator.getViewTreeObserver();
                    if (treeObserver != null) {
                        treeObserver.addOnGlobalLayoutListener(new PrabayarLayoutListener(cpOperator, holder, 0));
                    }

                    PurchaseViewModel viewModel = cpOperator.purchaseViewModel;
                    if (viewModel != null) {
                        LiveData it = viewModel.statusLiveData;
                        if (it != null) {
                            // statusLiveData is observed while this view lives.
                            it.observe(getViewLifecycleOwner(), new LiveDataObserver(new PrabayarSelectorAction(cpOperator, 0), 18));
                        }
                    }

                    PurchaseViewModel purchaseViewModel1 = cpOperator.purchaseViewModel;
                    if (purchaseViewModel1 != null) {
                        LiveData liveData = purchaseViewModel1.voucherLiveData;
                        if (liveData != null) {
                            // The voucher observer is bound to the fragment itself, which drops it
                            // when its view is destroyed; the prefix observer to the view.
                            liveData.observe(this, new LiveDataObserver(new ViewTaskListener(cpOperator, holder, this, 9), 18));
                        }
                    }

                    PurchaseViewModel purchaseViewModel2 = cpOperator.purchaseViewModel;
                    if (purchaseViewModel2 != null) {
                        LiveData liveData2 = purchaseViewModel2.prefixLiveData;
                        if (liveData2 != null) {
                            liveData2.observe(getViewLifecycleOwner(), new LiveDataObserver(new PrabayarSelectorAction(cpOperator, 1), 18));
                        }
                    }

                    // Item picks in the selector are sent back to this fragment through
                    // ItemClickListener tag 4.
                    cpOperator.setOnItemClickListener(new ItemClickListener(4, this));
                }
            }
        }

        // Either container may be missing. The shimmer and loading observer are set up only when
        // mainCallbackSelect exists.
        RelativeLayout alternativePurchase = view.findViewById(2131362178);
        RelativeLayout mainCallbackSelect = view.findViewById(2131362032);
        if (mainCallbackSelect != null) {
            ShimmerFrameLayout shimmerFrameLayout = mainCallbackSelect.findViewById(2131362424);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.setVisibility(8);
            }

            if (alternativePurchase != null) {
                alternativePurchase.setVisibility(8);
            }

            LiveData loadingLiveData = getViewModel().loadingLiveData;

            LayoutStateObserver observer = new LayoutStateObserver(mainCallbackSelect, shimmerFrameLayout, alternativePurchase, this);
            // The loading observer gets the container, the shimmer and the alternative layout, and
            // is tied to the view lifecycle, so it stops when the view is destroyed.
            loadingLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(observer, 6));
        }

        LiveData operatorLiveData = getViewModel().statusLiveData;

        ViewTaskListener viewTaskListener = new ViewTaskListener(alternativePurchase, cpOperator, this, 4);
        // The status observer can receive a null alternativePurchase or cpOperator, since both
        // lookups above may fail.
        operatorLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(viewTaskListener, 6));

        LiveData messages = getViewModel().messageLiveData;

        // Messages are bound to this view's lifecycle.
        messages.observe(getViewLifecycleOwner(), new LiveDataObserver(new ResultOwner(this, 2), 6));

        // Locale.ROOT keeps lowercasing independent of the device language. A null category name
        // leaves phone mode selected.
        String voucherType = getViewModel().categoryName;
        boolean isElectricity = false;
        if (voucherType != null) {
            voucherType = voucherType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(voucherType, "toLowerCase(...)");

            if (StringUtils.contains(voucherType, "listrik", false)) {
                isElectricity = true;
            }
        }

        // Electricity mode relabels the input and swaps in a different icon on the first selector
        // card.
        if (isElectricity) {
            TextView textView = view.findViewById(2131362838);
            textView.setText(textView.getContext().getString(2132017203));

            CardView cardView = view.findViewById(2131362695);
            // This id matches selectorPhoneNumber, so the same card gets PurchaseClickListener tag
            // 1 in this mode.
            cardView.setOnClickListener(new PurchaseClickListener(this, 1));

            ImageView imageView = view.findViewById(2131362269);
            imageView.setImageResource(2131231011);

        } else {
            // Phone mode fills the label with the account's phone, so userAccount must be set by
            // onCreate, or this throws UninitializedPropertyAccessException.
            TextView phone = view.findViewById(2131362838);
            Account account = userAccount;
            if (account == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                throw null;
            }
            phone.setText(account.getPhone());
            Account user_info = userAccount;
            if (user_info == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                throw null;
            }

            Intrinsics.checkNotNull(category);
            CardView selectorPhoneNumber = this.selectorPhoneNumber;
            if (selectorPhoneNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorPhoneNumber");
                throw null;
            }

            // The account is passed to ClickDispatcher when the listener is built, so the card
            // uses the account held at this point.
            selectorPhoneNumber.setOnClickListener(new ClickDispatcher(this, 6, user_info));

            String inputType = category.getWithPrefix();

            // The watcher is added only when the category's withPrefix value equals the string
            // resource compared here.
            if (Intrinsics.areEqual(inputType, getString(2132017414))) {

                TextView destinationNumber = this.destinationNumber;
                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
                destinationNumber.addTextChangedListener(new VoucherInputWatcher(this, 0));
            }
        }
        // The products show in either mode, an electricity customer's as well.
        LiveData voucherLiveData = getViewModel().voucherLiveData;

        // The category is passed to the voucher observer, which runs in both modes and is tied to
        // the view lifecycle.
        ViewObserverLambda voucherObserverLambda = new ViewObserverLambda(this, 2, category);
        voucherLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(voucherObserverLambda, 6));
        // The first fetch happens here. Later calls return early while isPrefixRequested stays
        // true.
        fetchOperator();
        String voucherType1 = null;
        // Voucher-injection mode needs a non-blank injectVoucher. A blank or null value leaves the
        // screen in the mode chosen above.
        if (getViewModel().injectVoucher != null && !StringChecks.isBlank(getViewModel().injectVoucher)) {
            voucherType1 = getViewModel().injectVoucher;
            if (voucherType1 == null) {
                voucherType1 = "";
            }

            // Single mode shows one code field, one scan icon and the detail button.
            if (voucherType1.equals("Inject Voucher Satuan")) {
                CpInputEditText destinationNumber = targetNumber;
                if(destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumber");
                    throw null;
                }

                destinationNumber.setHintValue("Masukkan Kode Voucher");
                if(targetNumberSecond == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                targetNumberSecond.setVisibility(View.GONE);
                if(buttonDetailVoucher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                buttonDetailVoucher.setVisibility(View.VISIBLE);
                if(imageviewScanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                imageviewScanBarcode.setVisibility(View.VISIBLE);
                if(imageviewScanBarcodeSecond == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                    throw null;
                }
                imageviewScanBarcodeSecond.setVisibility(View.GONE);
            } else {
                // Any other non-blank value is range mode, with start and end fields each having
                // its own scan icon and no detail button.
                if(targetNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumber");
                    throw null;
                }
                targetNumber.setHintValue("Masukkan Kode Voucher Awal");
                if(targetNumberSecond == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                targetNumberSecond.setHintValue("Masukkan Kode Voucher Akhir");
                if(targetNumberSecond == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("targetNumberSecond");
                    throw null;
                }
                targetNumberSecond.setVisibility(View.VISIBLE);
                if(buttonDetailVoucher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                buttonDetailVoucher.setVisibility(View.GONE);
                if(imageviewScanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                }
                imageviewScanBarcode.setVisibility(View.VISIBLE);
                if(imageviewScanBarcodeSecond == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                    throw null;
                }
                imageviewScanBarcodeSecond.setVisibility(View.VISIBLE);
            }
            // The rest of this block applies to both injection forms. It shows the voucher
            // counter, hides both selector cards and routes clicks to onClick.
            if(textviewTotalVoucher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucher");
                throw null;
            }
            textviewTotalVoucher.setVisibility(View.VISIBLE);
            if(textviewTotalVoucherValue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
                throw null;
            }
            textviewTotalVoucherValue.setVisibility(View.VISIBLE);
            if(selectorPhoneNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorPhoneNumber");
                throw null;
            }
            selectorPhoneNumber.setVisibility(View.GONE);
            if(selectorContact == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectorContact");
                throw null;
            }
            selectorContact.setVisibility(View.GONE);
            if(imageviewScanBarcode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                throw null;
            }
            imageviewScanBarcode.setOnClickListener(this);
            if(imageviewScanBarcodeSecond == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                throw null;
            }
            imageviewScanBarcodeSecond.setOnClickListener(this);
            if(buttonDetailVoucher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                throw null;
            }
            buttonDetailVoucher.setOnClickListener(this);
            if(toolbarMore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            toolbarMore.setOnClickListener(this);
            if(toolbarMore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            toolbarMore.setVisibility(View.VISIBLE);
            if(toolbarMore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                throw null;
            }
            toolbarMore.setImageResource(2131231053);
            if(destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            // The first field's watcher gets the injection text, so it can act by form. The second
            // field gets VoucherInputWatcher tag 1.
            destinationNumber.addTextChangedListener(new InputTextWatcher(voucherType1, 1, this));
            if(destinationNumberSecond == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumberSecond");
                throw null;
            }
            destinationNumberSecond.addTextChangedListener(new VoucherInputWatcher(this, 1));
            // The results keyed "voucher" and "barcode" are received through the parent fragment
            // manager. They are tied to the view lifecycle, so they are dropped with the view and
            // registered again when it is rebuilt.
            getParentFragmentManager().setFragmentResultListener("voucher", getViewLifecycleOwner(), new PrabayarResultListener(this, 0));
            getParentFragmentManager().setFragmentResultListener("barcode", getViewLifecycleOwner(), new PrabayarResultListener(this, 1));
            // The fragment outlives its view, so vouchers from before a view rebuild are shown
            // again in single mode. Range mode starts over with an empty list.
            if ((voucherResults != null && !voucherResults.isEmpty()) && "Inject Voucher Satuan".equals(voucherType1)) {
                updateVoucherDisplay(voucherResults);
            } else {
                voucherResults = new ArrayList();
            }
        }
        Intrinsics.checkNotNull(category);
        String categoryRegex = category.getRegex();
        // The numeric decimal input type is the default used when regex or regex_type is empty or
        // null. Both must be present for the category's own type to be used.
        if (categoryRegex == null || categoryRegex.length() == 0 || category.getRegex_type() == null || category.getRegex_type().length() == 0) {
            if(destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            destinationNumber.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else {
            if(destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }
            // regex_type must be a decimal integer string, or parseInt throws
            // NumberFormatException. The decimal flag is always added to the category's type.
            destinationNumber.setInputType(Integer.parseInt(category.getRegex_type())|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // A non-empty regex replaces the field's filters with this single RegexInputFilter, so any
        // filters the layout set are dropped.
        if (category.getRegex() != null && !category.getRegex().isEmpty()) {
            String regex = category.getRegex();
            if(destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            }

            InputFilter filter = new RegexInputFilter(regex, destinationNumber);
            destinationNumber.setFilters(new InputFilter[]{filter});
        }
    }

    /**
     * The operator lookup is sent for the current prefix and category id.
     */
    public final void fetchOperator() {
        // Once the flag is set, repeated calls, including those from reloadProducts, send nothing
        // until something clears it.
        if (!this.isPrefixRequested) {
            this.isPrefixRequested = true;
            final JsonObject jsonObject = new JsonObject();
            // A null prefix is stored by Gson as JSON null, not as a missing key.
            jsonObject.addProperty("prefix", this.getViewModel().prefix);
            jsonObject.addProperty("category_id", this.getViewModel().categoryId);
            final PurchaseViewModel viewModel2 = this.getViewModel();
            final AccountViewModel accountViewModel = this.getAccountViewModel();
            // The request runs on the view model's scope, so it continues after this view is
            // destroyed and stops only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OperatorFetchCoroutine(viewModel2, accountViewModel, jsonObject, null));
        }
    }

    /**
     * Shows voucher results in the first code field. With more than one voucher the field is
     * locked and the detail button's label and icon change. Otherwise the field stays editable.
     * The counter below is updated in every case.
     */
    public final void updateVoucherDisplay(ArrayList vouchers) {
        String serial_number = null;
        try {
            // A null list counts as 0, which takes the single-voucher branch.
            int voucherCount = vouchers != null ? vouchers.size() : 0;
            if (voucherCount > 1) {
                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    Voucher firstPromotion = vouchers != null ? (Voucher) CollectionsKt.firstOrNull(vouchers) : null;
                    String s_number = null;
                    if (firstPromotion != null) {
                        s_number = firstPromotion.getSerial_number();
                    }
                    // Example: three vouchers with first serial "0005" show "0005,+lainnya...". A
                    // null first serial appears as the text "null".
                    destinationNumber.setText(s_number + ",+lainnya...");
                }
                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    // Locking the field and the first scan icon stops the list summary from being
                    // edited or overwritten by a scan.
                    destinationNumber.setEnabled(false); // Set non-editable
                }

                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    destinationNumber.setTextColor(ColorCompat.getColor(requireContext(), 2131100386)); // Set text color
                }

                if (imageviewScanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                } else {
                    imageviewScanBarcode.setEnabled(false); // Disable button
                }

                if (buttonDetailVoucher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                } else {
                    buttonDetailVoucher.setText(getString(2132017275));
                }

                setDetailButtonIcon(2131231076);  // Gunakan fungsi terpisah untuk mengatur ikon
            } else {
                // With zero or one voucher, the field shows that serial, or is cleared when the
                // list is empty, since setText(null) shows empty text.
                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    Voucher firstPromotion = vouchers != null ? (Voucher) CollectionsKt.firstOrNull(vouchers) : null;
                    if(firstPromotion != null) {
                        serial_number = firstPromotion.getSerial_number();
                    }
                    // An empty or null list gives a null serial, which the field shows as empty
                    // text.
                    destinationNumber.setText(serial_number);
                }

                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    destinationNumber.setEnabled(true); // Set editable
                }

                if (destinationNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                } else {
                    destinationNumber.setTextColor(ColorCompat.getColor(requireContext(), 2131100401)); // Set text color
                }

                if (imageviewScanBarcode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                    throw null;
                } else {
                    imageviewScanBarcode.setEnabled(true); // Enable button
                }

                if (buttonDetailVoucher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                } else {
                    buttonDetailVoucher.setText(getString(2132017483));
                }

                setDetailButtonIcon(2131230981);  // Gunakan fungsi terpisah untuk mengatur ikon
            }
        } catch (Exception e) {
            // Any exception falls back to the editable state with the single-voucher label and
            // icon, but leaves the field's text as it was.
            if (destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            } else {
                destinationNumber.setEnabled(true); // Set editable
            }

            if (destinationNumber == null) {
                Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                throw null;
            } else {
                destinationNumber.setTextColor(ColorCompat.getColor(requireContext(), 2131100401)); // Set text color
            }

            if (imageviewScanBarcode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
                throw null;
            } else {
                imageviewScanBarcode.setEnabled(true); // Enable button
            }

            if (buttonDetailVoucher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                throw null;
            } else {
                buttonDetailVoucher.setText(getString(2132017483));
            }

            setDetailButtonIcon(2131230981);  // Gunakan fungsi terpisah untuk mengatur ikon
        }

        // Update the total voucher display
        if (textviewTotalVoucherValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textviewTotalVoucherValue");
            throw null;
        } else {
            // Example: three vouchers show "3/10", and a null list shows "0/10". The 10 matches
            // the largest range that generateVoucherRange builds.
            textviewTotalVoucherValue.setText((vouchers != null ? vouchers.size() : 0) + "/10");
        }
    }

    /**
     * Replaces the detail button's icon, then places it before the text with the padding read from
     * a dimension resource.
     */
    public final void setDetailButtonIcon(int iconResId) {
        if (buttonDetailVoucher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        buttonDetailVoucher.setIcon(DrawableCompat.getDrawable(requireContext(), iconResId));

        if (buttonDetailVoucher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        // Icon position and padding are set on every call, so this can be called again whenever
        // the label changes.
        buttonDetailVoucher.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);

        if (buttonDetailVoucher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
            throw null;
        }
        buttonDetailVoucher.setIconPadding(getResources().getDimensionPixelSize(2131165336));
    }

    @Override
    public final void onClick(final View view) {
        // Every branch checks its view field first, so a click that arrives before onViewCreated
        // has bound the views throws UninitializedPropertyAccessException even for other views.
        if(imageviewScanBarcode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcode");
            throw null;
        }
        if (Intrinsics.areEqual(view, imageviewScanBarcode)) {
            // Both scan icons open the same destination. The "value" argument, "nilai_awal" here
            // and "nilai_akhir" below, tells the two fields apart.
            NavHelper.findNavController(this).navigate(2131362674, BundleKt.bundleOf(new Pair("value", "nilai_awal")), null);
        } else {
            if(imageviewScanBarcodeSecond == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageviewScanBarcodeSecond");
                throw null;
            }
            if (Intrinsics.areEqual(view, imageviewScanBarcodeSecond)) {
                NavHelper.findNavController(this).navigate(2131362674, BundleKt.bundleOf(new Pair("value", "nilai_akhir")), null);
            } else {
                if(buttonDetailVoucher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonDetailVoucher");
                    throw null;
                }
                if (Intrinsics.areEqual(view, buttonDetailVoucher)) {
                    NavControllerBuilder navController = NavHelper.findNavController(this);
                    if(destinationNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                        throw null;
                    }
                    // The detail screen gets the field text, the current voucherResults list and
                    // the injectVoucher text as "from".
                    String serial_number = String.valueOf(destinationNumber.getText());
                    ArrayList data_voucher = voucherResults;
                    String from = getViewModel().injectVoucher;
                    navController.navigate(2131361917, BundleKt.bundleOf(new Pair("serial_number", serial_number), new Pair("data_voucher", data_voucher), new Pair("from", from)), null);

                    // After navigating, a null or empty list is replaced with a new empty list, so
                    // later code finds a list object.
                    if (voucherResults == null || voucherResults.isEmpty()) {
                        voucherResults = new ArrayList();
                    }
                } else {
                    if(toolbarMore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarMore");
                        throw null;
                    }
                    // A click from any other view matches none of the four and does nothing.
                    if (Intrinsics.areEqual(view, toolbarMore)) {
                        NavControllerBuilder navController = NavHelper.findNavController(this);
                        String from = getViewModel().injectVoucher;
                        navController.navigate(2131362572, BundleKt.bundleOf(new Pair("from", from)), null);
                    }
                }
            }
        }
    }

}
