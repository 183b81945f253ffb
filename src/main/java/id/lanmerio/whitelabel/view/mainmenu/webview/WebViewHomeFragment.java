/*
 * Hosts the home screen and chooses between a server-driven web page and the native HomeFragment,
 * using a flag in application settings saved as JSON in shared preferences. A(Bundle) must run
 * before B, because it parses those settings, creates the deposit sheet and reads the session
 * token; B's branch choice and setupWebView's bearer request both depend on that work. In the web
 * branch, setupWebView configures the WebView and requests the api/webview page, and loadData
 * refreshes both view models and rebuilds the verification dialog. LiveData observers then feed
 * the results back into this fragment. The public open* methods forward to static helpers, which
 * check the account's verified status and build intents carrying the page, token and
 * userInfoString.
 */
package id.lanmerio.whitelabel.view.mainmenu.webview;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import text.StringUtils;

import app.clicks.ClosureLambda;
import app.clicks.LiveDataObserver;
import common.StoreLambda;
import app.clicks.SwitchLambda;

import webview.HomeLambda;
import app.account.tasks.HomeViewModel;

import base.BaseFragment;
import app.webview.BackPressedCallback;
import app.webview.HomeWebViewClient;
import webview.JavascriptBridge;
import webview.ResponseHandler;
import app.webview.SavedStateFactory;
import app.webview.WebViewCacheContext;
import app.webview.WebViewHomeCallback;

import kotlin.Lazy;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.AccountViewModel;

import com.google.gson.Gson;

import webview.ObserverLambda;

import dialog.PickerDialog;

import sheet.DepositBottomSheet;
import listener.TransferListener;

import text.StringChecks;

import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ApplicationAddOn;
import id.lanmerio.whitelabel.modelnetwork.ApplicationData;
import id.lanmerio.whitelabel.modelnetwork.DataBanner;
import id.lanmerio.whitelabel.view.downline.DownlineActivity;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import webview.ResponseCallback;


import kotlin.LazyKt;

import common.AppConfig;
import dialogs.DialogFactory;
import webview.HomeRepository;


import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class WebViewHomeFragment extends BaseFragment implements TransferListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Parsed in A from the JSON kept under "assets". B reads its has_custom_template flag to pick
     * the web or native home, and loadData reads its premium add-on flag to pick the dialog. It is
     * null when no context or no saved JSON was available.
     */
    public Application application;

    /**
     * Read only for its verified status. While it is null, every status check fails the "APPROVED"
     * comparison, so the verification dialog is shown instead of the transfer page.
     */
    public Account account;

    /**
     * Emptied when B falls back to the native home.
     */
    public ArrayList cachedItems;

    public WebView webViewHome;

    /**
     * Created in A and reused for every deposit choice. B makes this fragment its listener, so
     * picks arrive in onTransferSelected.
     */
    public DepositBottomSheet depositSheet;

    public SwipeRefreshLayout swipeRefreshWebview;

    /**
     * Rebuilt on each loadData. It stays null until the first load, so the null checks before
     * show() keep early taps from failing.
     */
    public PickerDialog verificationDialog;

    /**
     * Session token from the "account" preferences, or null if none is saved. It is copied into
     * the account store and sent as the bearer token by setupWebView.
     */
    public String token;

    public List<HomeProductGroup> productGroups;

    /**
     * Searched by id in openBannerInformation. It starts empty, so a banner link that arrives
     * before any data matches nothing.
     */
    public ArrayList banners;

    public final LinkedHashMap dataCache;

    public final Lazy webViewModel$delegate;

    public final Lazy navigationViewModel$delegate;

    /**
     * Both view models are created on first use, not here. The web view model's store owner comes
     * from one shared lazy, so its store, extras and factory lambdas all resolve against the same
     * owner. The lists and map start empty so readers never see null.
     */
    public WebViewHomeFragment() {
        SavedStateFactory ownerProducer = new SavedStateFactory(this, 3);
        Lazy viewModelStoreOwner = LazyKt.lazy(new SwitchLambda(5, ownerProducer));
        this.webViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WebViewCacheContext.class), new StoreLambda(4, viewModelStoreOwner), new StoreLambda(5, viewModelStoreOwner), (kotlin.jvm.functions.Function0) new ClosureLambda(this, 8, viewModelStoreOwner));
        this.navigationViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new SavedStateFactory(this, 0), new SavedStateFactory(this, 1), new SavedStateFactory(this, 2));
        this.productGroups = new ArrayList();
        this.cachedItems = new ArrayList();
        this.banners = new ArrayList();
        this.dataCache = new LinkedHashMap();
    }

    /**
     * Builds the downline intent with a fixed page id plus the session's token and user info. It
     * hands the intent to the navigation view model instead of starting the activity itself.
     */
    public static final void openDownline(WebViewHomeFragment webViewHomeFragment) {
        Intent intent = new Intent(webViewHomeFragment.l(), DownlineActivity.class);
        intent.putExtra("page", 2131361886);
        intent.putExtra("token", webViewHomeFragment.getAccountStore().token);
        intent.putExtra("userInfoString", webViewHomeFragment.getAccountStore().userInfoString);
        intent.addFlags(268435456);
        webViewHomeFragment.getNavigationViewModel().navigate(intent);
    }

    /**
     * Takes the last element of the path as the banner id and walks the banners until one's id,
     * rendered as a string, matches. For example, a path ending in "12" matches the banner whose
     * getId() is 12, and if no banner matches, nothing happens.
     */
    public static final void openBannerInformation(WebViewHomeFragment webViewHomeFragment, String[] strArr) {
        // The banner id is the link's last segment: "/MOBILE_BANNER/12" gives "12".
        String str = (String)ArraysKt.last(strArr);
        Iterator iterator = webViewHomeFragment.banners.iterator();
        Integer noInformation;
        Object item;
        // The loop ends either when an id matches or when the iterator runs out. In the second
        // case item is null, so the banner check below skips the update.
        do {
            boolean hasNext = iterator.hasNext();
            noInformation = null;
            if (!hasNext) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (!Intrinsics.areEqual(String.valueOf(((DataBanner)item).getId()), str));
        DataBanner banner = (DataBanner)item;
        if (banner != null) {
            HomeViewModel navigationViewModel = webViewHomeFragment.getNavigationViewModel();
            String informationId = banner.getInformation_id();
            // A banner with no information id posts null to informationId rather than skipping the
            // update.
            Integer id = informationId != null ? Integer.valueOf(Integer.parseInt(informationId)) : noInformation;
            navigationViewModel.informationId.setValue(id);
        }
    }

    /**
     * Element 1 of the transfers list is the deposit option. If it is active, only the deposit
     * sheet can open, and the method returns even when the sheet is already shown. Otherwise
     * element 0 decides the transfer page, behind the verified-status check.
     */
    public static final void openTransferPage(WebViewHomeFragment webViewHomeFragment) {
        ArrayList dVar = (ArrayList)webViewHomeFragment.getNavigationViewModel().transfers.getValue();
        if (dVar != null) {
            Transfer depositTransfer = (Transfer)dVar.get(1);
            if (depositTransfer != null && depositTransfer.getActive()) {
                Fragment sheet = webViewHomeFragment.depositSheet;
                // The isAdded guard keeps the same sheet from being shown a second time while it
                // is still on screen. A repeated tap then just returns.
                if (sheet != null && !sheet.isAdded()) {
                    DepositBottomSheet depositSheet = webViewHomeFragment.depositSheet;
                    if (depositSheet != null) {
                        depositSheet.setHomeViewModel(webViewHomeFragment.getNavigationViewModel());
                    }
                    DialogFragment dialogFragment = webViewHomeFragment.depositSheet;
                    if (dialogFragment != null) {
                        dialogFragment.show(webViewHomeFragment.k(), "sheet_deposit");
                        return;
                    }
                }
                return;
            }
        }
        final Account obj1 = webViewHomeFragment.account;
        Integer obj5 = null;
        // Only an account whose status is exactly "APPROVED" may open the transfer page. A null
        // account or any other status falls through to the verification dialog.
        if (Intrinsics.areEqual(obj1 != null ? obj1.getAccount_verified_status() : null, "APPROVED")) {
            ArrayList transfers = (ArrayList)webViewHomeFragment.getNavigationViewModel().transfers.getValue();
            Transfer item;
            if (transfers != null) {
                item = (Transfer)transfers.get(0);
            } else {
                item = null;
            }
            Intent intent = new Intent(webViewHomeFragment.l(), TransferActivity.class);
            // With no transfers list, the "page" extra is put as null rather than being left out.
            intent.putExtra("page", item != null ? Integer.valueOf(item.getNevigation()) : obj5);
            intent.putExtra("token", webViewHomeFragment.getAccountStore().token);
            intent.putExtra("userInfoString", webViewHomeFragment.getAccountStore().userInfoString);
            intent.addFlags(268435456);
            Context context = webViewHomeFragment.l();
            if (context != null) {
                context.startActivity(intent);
            }
        } else {
            Dialog dialog = webViewHomeFragment.verificationDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public final void A(Bundle bundle) {
        super.A(bundle);
        final Context context = j();
        SharedPreferences preferences;
        String string2;
        if (context != null && (preferences = context.getSharedPreferences("application", 0)) != null) {
            string2 = preferences.getString("assets", "");
        } else {
            string2 = null;
        }
        // Created once here, so B can attach the listener and openTransferPage can reuse the same
        // instance.
        this.depositSheet = new DepositBottomSheet(R(), 0);
        this.application = (Application)new Gson().fromJson(string2, Application.class);
        final String str = "account";
        SharedPreferences accountPreferences = R().getSharedPreferences(str, 0);
        getAccountStore();
        this.token = accountPreferences.getString("token", null);
        AccountViewModel accountStore = getAccountStore();
        // The token server and token are pushed into the shared account store, because every
        // intent built here reads its token from that store, not from this field.
        accountStore.tokenServer = AppConfig.getTokenServer(R());
        getAccountStore().token = this.token;
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131558541, viewGroup, false);
        View viewById = view.findViewById(2131362209);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        final FrameLayout framelayout = (FrameLayout)viewById;
        View viewById2 = view.findViewById(2131362780);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.swipeRefreshWebview = (SwipeRefreshLayout)viewById2;
        View viewById3 = view.findViewById(2131362075);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
        final ConstraintLayout constraintlayout = (ConstraintLayout)viewById3;
        View viewById4 = view.findViewById(2131362991);
        Intrinsics.checkNotNullExpressionValue(viewById4, "findViewById(...)");
        this.webViewHome = (WebView)viewById4;
        Application app = this.application;
        ApplicationData data;
        Integer hasCustomTemplate;
        // A custom template renders the home page in the web view; otherwise the native home screen is shown
        if (app != null && (data = app.getData()) != null
                && (hasCustomTemplate = data.getHas_custom_template()) != null && hasCustomTemplate.intValue() == 1) {
            setupWebView(this.webViewHome);
            // loadData goes after setupWebView, so the dialog and model refreshes begin while the
            // page request is in flight.
            loadData();
            LiveData obj1 = this.getNavigationViewModel().homeState;
            LifecycleOwner obj2 = this.q();
            obj1.observe(obj2, new LiveDataObserver(new WebViewHomeCallback(this, 2), 3));
            obj1 = this.getNavigationViewModel().accountData;
            obj2 = this.q();
            obj1.observe(obj2, new LiveDataObserver(new WebViewHomeCallback(this, 3), 3));
            // distinctUntilChanged drops repeated equal values, so the observer does not rerun on
            // an identical home payload.
            obj1 = Transformations.distinctUntilChanged(this.getWebViewModel().homeData);
            obj2 = this.q();
            obj1.observe(obj2, new LiveDataObserver(new WebViewHomeCallback(this, 4), 3));
            obj1 = this.getWebViewModel().webViewState;
            obj2 = this.q();
            obj1.observe(obj2, new LiveDataObserver(new WebViewHomeCallback(this, 5), 3));
            // The banners that the home's refresh loads, which its banner links look up.
            obj1 = Transformations.distinctUntilChanged(this.getNavigationViewModel().banners);
            obj2 = this.q();
            obj1.observe(obj2, new LiveDataObserver(new WebViewHomeCallback(this, 6), 3));
        } else {
            try {
                // The native home is swapped into the container by the same id that the first
                // lookup used. The web view is hidden and pull-to-refresh is switched off, so the
                // web refresh path cannot start here.
                HomeFragment homeFragment = new HomeFragment();
                FragmentManager fragmentManager = k();
                fragmentManager.beginTransaction().replace(2131362209, homeFragment).commit();
                this.webViewHome.setVisibility(8);
                this.swipeRefreshWebview.setRefreshing(false);
                this.swipeRefreshWebview.setEnabled(false);
                this.cachedItems.clear();
            } catch (Exception exception) {
                // A failed transaction is only logged. The inflated view is still returned and the
                // listener setup below still runs.
                exception.printStackTrace();
            }
        }
        if (this.depositSheet != null) {
            // Set in both branches, so deposit choices reach onTransferSelected whichever home is
            // shown.
            this.depositSheet.listener = this;
        }
        this.swipeRefreshWebview.setOnRefreshListener(this);
        BackPressedCallback backPressedCallback = new BackPressedCallback(0, this);
        ComponentActivity activity = this.j();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Registered against the owner from q(). The dispatcher removes the callback once
                // that owner is destroyed, so a recreated view does not stack duplicate callbacks.
                dispatcher.addCallback(this.q(), backPressedCallback);
            }
        }
        return view;
    }

    public final HomeViewModel getNavigationViewModel() {
        // The first call creates the view model through the delegate, and later calls return that
        // same instance.
        return (HomeViewModel)this.navigationViewModel$delegate.getValue();
    }

    public final WebViewCacheContext getWebViewModel() {
        return (WebViewCacheContext)this.webViewModel$delegate.getValue();
    }

    @Override
    public final void onTransferSelected(Transfer transfer) {
        Context context;
        Intrinsics.checkNotNullParameter(transfer, "transfer");
        DialogFragment sheet = this.depositSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        // Only this one navigation id needs an approved account. Every other transfer opens
        // TransferActivity directly with its own navigation id as the page.
        if (transfer.getNevigation() == 2131361894) {
            Account currentAccount = this.account;
            String str = "page";
            if (Intrinsics.areEqual(currentAccount != null ? currentAccount.getAccount_verified_status() : null, "APPROVED")) {
                Intent intent = new Intent(l(), TransferActivity.class);
                intent.putExtra(str, transfer.getNevigation());
                intent.putExtra("token", getAccountStore().token);
                intent.putExtra("userInfoString", getAccountStore().userInfoString);
                intent.addFlags(268435456);
                context = l();
                if (context != null) {
                    context.startActivity(intent);
                }
            } else {
                Dialog dialog = this.verificationDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
        } else {
            Intent intent = new Intent(l(), TransferActivity.class);
            intent.putExtra("page", transfer.getNevigation());
            intent.putExtra("token", getAccountStore().token);
            intent.putExtra("userInfoString", getAccountStore().userInfoString);
            intent.addFlags(268435456);
            context = l();
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Starts two asynchronous loads: the navigation view model refreshes with the account store,
     * and the web view model's repository fetches its data. It then rebuilds verificationDialog.
     * onRefresh runs it again after each pull-to-refresh.
     */
    public final void loadData() {
        getNavigationViewModel().refresh(getAccountStore());
        WebViewCacheContext webViewModel = getWebViewModel();
        HomeLambda callback = new HomeLambda(2, webViewModel);
        HomeRepository repository = webViewModel.repository;
        repository.api.fetchData().enqueue(new ObserverLambda(29, callback));
        String title = p(2132017253);
        String message = p(2132017256);
        Drawable drawable = ContextCompat.getDrawable(R(), 2131231065);
        String buttonLabel = p(2132017252);
        Application app = this.application;
        // The premium add-on gives a two-button dialog with its own message and labels, and then
        // the method returns. Without the add-on, the one-button dialog built from the defaults
        // fetched above is used.
        if (app != null) {
            ApplicationAddOn dataAddon = app.getDataAddon();
            if (dataAddon != null && dataAddon.getMIX_ADDON_MEMBER_PREMIUM()) {
                String premiumTitle = p(2132017253);
                String premiumMessage = p(2132017257);
                Drawable premiumDrawable = ContextCompat.getDrawable(R(), 2131231065);
                String positiveLabel = p(2132017255);
                String negativeLabel = p(2132017250);
                this.verificationDialog = DialogFactory.createTwoButtonDialog(R(), premiumTitle, premiumMessage, premiumDrawable, positiveLabel, negativeLabel, new WebViewHomeCallback(this, 0));
                return;
            }
        }
        this.verificationDialog = DialogFactory.createOneButtonDialog(R(), title, message, drawable, buttonLabel, new WebViewHomeCallback(this, 1));
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh reconfigures the WebView and repeats the page request before reloading
        // data.
        setupWebView(this.webViewHome);
        loadData();
    }

    public final void setupWebView(WebView webView) {
        // The spinner starts before the request is queued, so a refresh shows activity at once.
        this.swipeRefreshWebview.setRefreshing(true);
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings settings = webView.getSettings();
        settings.setCacheMode(-1);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebViewClient(new HomeWebViewClient(this, webView));
        // Page scripts can call the bridge through the global name "Interface".
        webView.addJavascriptInterface(new JavascriptBridge(), "Interface");
        final WebViewCacheContext webViewModel = getWebViewModel();
        String msg = StringUtils.concat(getAccountStore().baseUrl, "api/webview", "");
        String str2 = this.token;
        Intrinsics.checkNotNullParameter(msg, "urlHomeWebView");
        // The handler gets the view model, URL, token and this fragment. The response is delivered
        // to it asynchronously, on a fresh OkHttpClient each call.
        ResponseHandler function = new ResponseHandler(webViewModel, msg, str2, this);
        Request.Builder builder = new Request.Builder();
        // WebSocket schemes are mapped to their HTTP equivalents before the URL is parsed
        if (StringChecks.startsWith(msg, "ws:", true)) {
            String rest = msg.substring(3);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            msg = "http:".concat(rest);
        } else if (StringChecks.startsWith(msg, "wss:", true)) {
            String rest = msg.substring(4);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            msg = "https:".concat(rest);
        }
        Intrinsics.checkNotNullParameter(msg, "<this>");
        builder.url(msg);
        String obj3 = "Authorization";
        final String str3 = "Bearer ";
        // The token is joined into a bearer header. With a null token, string concatenation makes
        // the header "Bearer null".
        String obj4 = str3 + str2;
        builder.addHeader(obj3, obj4);
        Request request = builder.build();
        new OkHttpClient().newCall(request).enqueue(new ResponseCallback(4, function));
    }

    /**
     * Packs the group's page, the product's name, id, product id and its full Gson JSON under
     * "customer", plus the given voucher string, into one purchase intent. The navigation view
     * model then launches it.
     */
    public final void openPurchase(HomeProductGroup homeProductGroup, HomeProduct homeProduct, String string) {
        String click = "page";
        String obj5 = "token";
        String obj6 = "userInfoString";
        String str = "category_name";
        String str2 = "category_id";
        String str3 = "category_product_id";
        String str4 = "customer";
        String obj10 = "inject_voucher";
        Intent intent = new Intent(l(), PurchaseActivity.class);
        intent.putExtra(click, homeProductGroup.getPage());
        intent.putExtra(obj5, getAccountStore().token);
        intent.putExtra(obj6, getAccountStore().userInfoString);
        intent.putExtra(str, homeProduct.getProduct_name());
        intent.putExtra(str2, String.valueOf(homeProduct.getId()));
        intent.putExtra(str3, homeProduct.getProduct_id());
        intent.putExtra(str4, new Gson().toJson(homeProduct));
        intent.putExtra(obj10, string);
        getNavigationViewModel().navigate(intent);
    }
    /** Deposit pages open through the home's navigation, which MainActivity starts. */
    public final HomeViewModel getDepositLauncher() {
        return getNavigationViewModel();
    }

    /**
     * The public open methods pass this fragment to the static helpers above, so both paths share
     * one implementation.
     */
    public final void openTransfer() {
        openTransferPage(this);
    }

    public final void openBanner(String[] path) {
        openBannerInformation(this, path);
    }

    public final void openCommission() {
        openDownline(this);
    }

    /** A product of a group; an injected voucher's product carries the chosen destination. */
    public final void openProduct(HomeProductGroup group, HomeProduct product, String selected) {
        openPurchase(group, product, selected);
    }

    /** The transfer choices, which the voucher products ask for first. */
    public final DepositBottomSheet getTransferSheet() {
        return depositSheet;
    }

    /**
     * Returns null until B has run.
     */
    public final WebView getWebviewHome() {
        return webViewHome;
    }

    /** The session of the host activity. */
    public final AccountViewModel hostActivity() {
        return getAccountStore();
    }

    /** The transactions counted by type, "" for all of them. */
    public final java.util.Map<String, Integer> getTransactionCounts() {
        return dataCache;
    }

    /** The page's feature links: text and href of each MOBILE_FEATURE element inside a link. */
    public List<java.util.Map<String, Object>> featureLinks = new ArrayList<>();

    /**
     * Replaces featureLinks with the parsed list. A null parse result, or any runtime error from
     * Gson such as malformed JSON, leaves an empty list, so readers never see null or stale links.
     */
    public final void onFeaturesLoaded(String json) {
        try {
            List<java.util.Map<String, Object>> links = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<java.util.Map<String, Object>>>() {}.getType());
            featureLinks = links != null ? links : new ArrayList<>();
        } catch (RuntimeException e) {
            featureLinks = new ArrayList<>();
        }
    }
}
