/*
 * Drives the home screen. onCreate reads the stored application settings, builds the
 * account-verification dialog and the deposit sheet, and asks the shared MainViewModel to load
 * home data. onCreateView and onViewCreated then bind the dashboard tiles, the banner pager, the
 * product list and the account observer. Clicks on the two dashboard tiles land in onClick, which
 * opens the deposit screen, shows the deposit sheet, shows the verification dialog or opens the
 * transfer screen. The banner adapter and timer are created in onViewCreated and released in
 * onDestroyView, so teardown relies on that setup having run.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import action.SheetActionHandler;

import adapter.BannerAdapter;
import adapter.MenuListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import dialog.DialogFactory;

import id.lanmerio.whitelabel.component.CpHomeDashboard;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import menu.BannerCountDownTimer;
import menu.BannerPageChangeCallback;
import menu.HomeObserver;
import menu.HomeViewModelCallback;
import menu.HomeViewModelHandler;
import menu.HomeViewModelProvider;
import menu.MainViewModel;
import menu.ShimmerStateHandler;

import sheet.DepositBottomSheet;

import androidx.core.content.ContextCompat;

import ui.HomeRefreshListener;

public final class HomeFragment extends BaseFragment implements View.OnClickListener {
    public BannerAdapter bannerAdapter;
    /**
     * Created and started in onViewCreated and cancelled in onDestroyView, so it exists only while
     * the fragment has a view.
     */
    public BannerCountDownTimer bannerCountDownTimer;
    public DepositBottomSheet depositSheet;
    public int bannerPosition;
    public SwipeRefreshLayout swipeRefresh;
    public TextView headerText;
    /**
     * Shown from onClick when the account's verification status is not APPROVED; it is built in
     * onCreate and stays null before that, which onClick checks.
     */
    public androidx.appcompat.app.AlertDialog accountDialog;
    /**
     * Resolved on the first getViewModel() call through the three HomeViewModelProvider instances
     * and then reused.
     */
    public final Lazy viewModel;
    public final BannerPageChangeCallback pageChangeCallback;

    public HomeFragment() {
        // The view model is shared with the hosting activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new HomeViewModelProvider(this, 0), new HomeViewModelProvider(this, 1), new HomeViewModelProvider(this, 2));
        this.pageChangeCallback = new BannerPageChangeCallback(0, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Application settings are kept as JSON under the key "assets" in the "application"
        // preferences file and parsed with Gson.
        String string_0 = requireActivity().getSharedPreferences("application", 0).getString("assets", "");
        Application mApplication = new Gson().fromJson(string_0, Application.class);
        String string_1 = getString(2132017253);
        String string_2 = getString(2132017256);
        Drawable g = ContextCompat.getDrawable(requireContext(), 2131231065);
        String string_3 = getString(2132017252);
        // The premium member addon picks the dialog shape: when it is set, the dialog has two
        // buttons with their own texts and HomeViewModelCallback mode 0; otherwise it has one
        // button with mode 1. Both shapes use the same drawable resource.
        boolean MIX_ADDON_MEMBER_PREMIUM = mApplication.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM();
        if (MIX_ADDON_MEMBER_PREMIUM) {
            String string_4 = getString(2132017253);
            String string_5 = getString(2132017257);
            Drawable g2 = ContextCompat.getDrawable(requireContext(), 2131231065);
            String string_6 = getString(2132017255);
            String string_7 = getString(2132017250);
            this.accountDialog = DialogFactory.createTwoButtonDialog(requireContext(), string_4, string_5, g2, string_6, string_7, new HomeViewModelCallback(this, 0));
        } else {
            this.accountDialog = DialogFactory.createSingleButtonDialog(
                    requireContext(), string_1, string_2, g, string_3,
                    new HomeViewModelCallback(this, 1));
        }
        // The sheet is made once per fragment instance and reused by every onClick, which shows it
        // only while it is not already added.
        this.depositSheet = new DepositBottomSheet(requireContext(), 0);
        this.depositSheet.onAction = new SheetActionHandler(2, this);
        // Loading starts here, before any view exists, and goes through the shared view model
        // together with the account view model.
        getViewModel().loadHomeData(getAccountViewModel());
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the container; the fragment's returned view is attached by
        // the framework.
        View view_ = layoutInflater.inflate(2131558515, viewGroup, false);
        if (view_ != null) {
            this.swipeRefresh = (SwipeRefreshLayout) view_.findViewById(2131362399);
            this.headerText = (TextView) view_.findViewById(2131362971);
            CpHomeDashboard cpHomeDashboard = (CpHomeDashboard) view_.findViewById(
                    2131362090);
            if (cpHomeDashboard != null) {
                // Both tiles share this fragment's onClick, which tells them apart by comparing
                // the clicked view with a fresh findViewById lookup of each id.
                cpHomeDashboard.setOnClickListener(this);
            }
            CpHomeDashboard cpHomeDashboard2 = (CpHomeDashboard) view_.findViewById(
                    2131362091);
            if (cpHomeDashboard2 != null) {
                cpHomeDashboard2.setOnClickListener(this);
            }
            // The account view model is initialised with the context here, before onViewCreated
            // calls fetchAccount on it.
            getAccountViewModel().init(requireContext());
            return view_;
        }
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both the timer and the adapter are created in onViewCreated; cancelling the timer stops
        // banner updates once the pager is gone.
        CountDownTimer timer = this.bannerCountDownTimer;
        timer.cancel();
        BannerAdapter adapter = this.bannerAdapter;
        // Detach the adapter's banner observer from the shared view model.
        adapter.viewModel.banners.removeObserver(adapter.bannersObserver);
    }

    @Override
    public final void onViewCreated(View view_, Bundle bundle) {
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new HomeRefreshListener(7, this));
        }
        // The banner adapter reads the shared view model and reports banner events through
        // HomeViewModelCallback mode 2.
        this.bannerAdapter = new BannerAdapter(getViewModel(), new HomeViewModelCallback(this, 2));
        CompositePageTransformer transformer = new CompositePageTransformer();
        // Pages pass through a composite transformer holding one scale transformer. Turning
        // clipping off and keeping three offscreen pages lets neighbouring banners render beside
        // the current one.
        BannerScaleTransformer pageTransformer = new BannerScaleTransformer();
        transformer.addTransformer(pageTransformer);
        ViewPager2 viewPager2 = (ViewPager2) view_.findViewById(2131362983);
        viewPager2.setPageTransformer(transformer);
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setOffscreenPageLimit(3);
        View childAt = viewPager2.getChildAt(0);
        if (childAt != null) {
            childAt.setOverScrollMode(2);
        }

        viewPager2.registerOnPageChangeCallback(this.pageChangeCallback);
        viewPager2.setAdapter(this.bannerAdapter);
        RecyclerView recyclerView = (RecyclerView) view_.findViewById(2131362265);
        HomeViewModelHandler productHandler = new HomeViewModelHandler(1, this);
        MenuListAdapter productAdapter = new MenuListAdapter(getViewModel(), productHandler,
                (byte) 0);
        recyclerView.setAdapter(productAdapter);
        // The timer is built after the adapter is attached and receives both this fragment and the
        // pager.
        this.bannerCountDownTimer = new BannerCountDownTimer(this, viewPager2);
        this.bannerCountDownTimer.start();
        ShimmerFrameLayout shimmerFrameLayout =
                (ShimmerFrameLayout) view_.findViewById(2131362426);
        if (shimmerFrameLayout != null) {
            // The shimmer starts hidden. Its later state comes from ShimmerStateHandler, called
            // through HomeObserver whenever accountData changes while the view lifecycle is
            // active.
            shimmerFrameLayout.setVisibility(8);
            LiveData items = getAccountViewModel().accountData;
            ShimmerStateHandler shimmerHandler = new ShimmerStateHandler(shimmerFrameLayout, 1, this);
            items.observe(getViewLifecycleOwner(), new HomeObserver(shimmerHandler, 0));
        }

        // Requested on every view creation, so coming back to this screen fetches the account
        // again.
        getAccountViewModel().fetchAccount(false);
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Packs the group's page, the session token, the user info string, the product's name, product
     * id, numeric id (as text) and full JSON, plus the voucher, into a PurchaseActivity intent.
     * The view model's launch starts it instead of this fragment.
     */
    public final void launchPurchase(
            HomeProductGroup homeProductGroup,
            HomeProduct homeProduct,
            String voucher) {
        Intent intent = new Intent(getContext(), PurchaseActivity.class);
        intent.putExtra("page", homeProductGroup.getPage());
        intent.putExtra("token", getAccountViewModel().token);
        intent.putExtra("userInfoString", getAccountViewModel().userInfoString);
        intent.putExtra("category_name", homeProduct.getProduct_name());
        intent.putExtra("category_product_id", homeProduct.getProduct_id());
        intent.putExtra("category_id", String.valueOf(homeProduct.getId()));
        intent.putExtra("customer", new Gson().toJson(homeProduct));
        intent.putExtra("inject_voucher", voucher);
        getViewModel().launch(intent);
    }

    @Override
    public final void onClick(View view_) {
        // The user info JSON is parsed on every click, although only the transfer branch reads the
        // account.
        Account account = new Gson().fromJson(getAccountViewModel().userInfoString, Account.class);
        View view_2 = getView();
        // When the fragment has no view, the lookup yields null, so the click matches neither
        // tile.
        if (Intrinsics.areEqual(view_, view_2 != null ? (CpHomeDashboard) view_2.findViewById(
                2131362090) : null)) {
            Intent intent = new Intent(getContext(), DepositActivity.class);
            // The page extra here is a plain int, while the transfer branch sends a boxed Integer
            // that may be null.
            intent.putExtra("page", 2131361883);
            intent.putExtra("token", getAccountViewModel().token);
            getViewModel().launch(intent);
            return;
        }

        View view_3 = getView();
        if (Intrinsics.areEqual(view_, view_3 != null ? (CpHomeDashboard) view_3.findViewById(
                2131362091) : null)) {
            // Order in the transfer list matters: entry 1 controls the deposit sheet and entry 0
            // supplies the transfer screen's navigation. If entry 1 is present and active, the
            // sheet path is taken and verification is never checked.
            ArrayList arrayList = (ArrayList) getViewModel().transfers.getValue();
            if (arrayList != null) {
                Transfer transfer = (Transfer) arrayList.get(1);
                if (transfer != null && transfer.getActive()) {
                    DepositBottomSheet sheet = this.depositSheet;
                    if (sheet != null && !sheet.isAdded()) {
                        DepositBottomSheet sheet2 = this.depositSheet;
                        if (sheet2 != null) {
                            sheet2.setViewModel(getViewModel());
                        }

                        DepositBottomSheet sheet3 = this.depositSheet;
                        if (sheet3 != null) {
                            sheet3.show(getParentFragmentManager(), "sheet_deposit");
                            return;
                        }
                    }
                    // An active entry 1 always ends the click here, even when the sheet is already
                    // showing and nothing new appears.
                    return;
                }
            }

            // Only the exact string "APPROVED" passes. Any other status, including null, shows the
            // verification dialog instead of opening the transfer screen.
            if (!Intrinsics.areEqual(account.getAccount_verified_status(), "APPROVED")) {
                Dialog dialog = this.accountDialog;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }

            ArrayList arrayList2 = (ArrayList) getViewModel().transfers.getValue();
            Transfer transfer2 = null;

            if (arrayList2 != null) {
                transfer2 = (Transfer) arrayList2.get(0);
            }

            Intent intent = new Intent(getContext(), TransferActivity.class);

            // When there is no transfer list or entry 0 is null, the page extra is stored as a
            // null Integer.
            intent.putExtra("page", transfer2 != null ? Integer.valueOf(transfer2.getNevigation()) : null);
            intent.putExtra("token", getAccountViewModel().token);
            intent.putExtra("userInfoString", getAccountViewModel().userInfoString);
            intent.addFlags(268435456);
            // Started directly on the context rather than through the view model's launch used by
            // the other branches. Nothing starts while the fragment has no context.
            Context context_ = getContext();
            if (context_ != null) {
                context_.startActivity(intent);
            }
        }
    }
}
