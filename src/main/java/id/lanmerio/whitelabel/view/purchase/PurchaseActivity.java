/*
 * Hosts the purchase navigation graph and fills its PurchaseViewModel from intent extras. onCreate
 * picks a destination: the "page" extra, or masterbillFragment when the category product id
 * contains "BILL". It then copies the category, product id, customer JSON and any voucher into the
 * view model and sets pinVisibility from the account JSON. Next it inflates the layout, wires
 * window insets, and navigates only when the destination differs from the page the view model
 * already holds. Finally it registers the back handler, the contact and permission launchers and
 * the navigation observer.
 */
package id.lanmerio.whitelabel.view.purchase;

import app.navigation.NavHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import app.clicks.LiveDataObserver;
import app.purchase.PurchaseActivityCallbacks;
import app.purchase.PurchaseActivityLambda;
import app.purchase.PurchaseViewModel;
import app.purchase.PurchaseViewModelLambda;

import base.BaseActivity;
import app.base.ProgressHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Account;

public final class PurchaseActivity extends BaseActivity {

    /**
     * A page of 0 makes onCreate skip navigation and keep the graph's start destination.
     */
    public static final int defaultPage = 0;
    public final ViewModelLazy viewModel;

    public ConstraintLayout constraintLayout;

    public View overlayView;
    public Intent intent;
    public final ActivityResultLauncher activityResultLauncher;

    public boolean initialized;

    /** The contact that the picker returned. */
    public Intent contactIntent;

    public int statusBarHeight;

    public View statusBarColor;

    public PurchaseActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PurchaseViewModelLambda(this, 1), new PurchaseViewModelLambda(this, 0), new PurchaseViewModelLambda(this, 2));
        // Result launchers must be registered before the activity is started. Doing it in the
        // constructor, like the two in onCreate, meets that rule.
        ActivityResultLauncher registerResultCallback = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PurchaseActivityCallbacks(this, 0));
        Intrinsics.checkNotNullExpressionValue(registerResultCallback, "registerForActivityResult(...)");
        this.activityResultLauncher = registerResultCallback;
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
            Intent Setup
         */
        int pageDest = getIntent().getIntExtra("page", defaultPage);

        String categoryId = getIntent().getStringExtra("category_product_id");
        // The test is case-sensitive and overrides any "page" extra. For example, "PLN_BILL" leads
        // to masterbillFragment, while "pln_bill" does not.
        if (categoryId != null && StringsKt.contains(categoryId, "BILL", false)) {
            pageDest = R.id.masterbillFragment;
        }
        getBaseViewModel().setLoading(true);
        getBaseViewModel().loadingLiveData.observe(this, new LiveDataObserver(new ProgressHandler(true, this), 16));

        getBaseViewModel().userInfoString = getIntent().getStringExtra("userInfoString");
        getPurchaseViewModel().categoryName = getIntent().getStringExtra("category_name");
        getPurchaseViewModel().categoryId = getIntent().getStringExtra("category_id");
        // A missing "id" extra stores 0, not null. DetailPurchaseFragment may later replace it
        // with the id parsed from the customer data.
        getPurchaseViewModel().productId = getIntent().getIntExtra("id", 0);
        getPurchaseViewModel().customerData = getIntent().getStringExtra("customer");
        
        String injectVoucher = getIntent().getStringExtra("inject_voucher");
        // Only a non-blank voucher is stored, so a missing or blank extra leaves any earlier value
        // in place.
        if (injectVoucher != null && !StringsKt.isBlank(injectVoucher)) {
            getPurchaseViewModel().injectVoucher = getIntent().getStringExtra("inject_voucher");
        }

        if (getBaseViewModel().userInfoString != null) {
            Account account = new Gson().fromJson(getBaseViewModel().userInfoString, Account.class);
            // The PIN field is hidden only when pin_trx equals "DISABLED". Any other value, null
            // included, leaves it visible.
            getPurchaseViewModel().pinVisibility = Intrinsics.areEqual(account.getPin_trx(), "DISABLED") ? View.GONE : View.VISIBLE;
        }

        /*
            Set Content View
         */
        setContentView(R.layout.activity_injectvoucher);

        View findViewById = findViewById(R.id.constraint_layout);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        constraintLayout = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.view_layout_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        overlayView = findViewById2;

        constraintLayout.setFitsSystemWindows(true);
        ConstraintLayout cl = constraintLayout;
        ViewCompat.setOnApplyWindowInsetsListener(cl, new PurchaseActivityCallbacks(this, 2));
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // navController stays null when the container holds no NavHostFragment, and the navigation
        // below is then skipped.
        navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        // The page stored in the view model prevents navigating a second time when the activity is
        // recreated with the same destination. For example, once page equals pageDest, a rotation
        // leaves the current screen in place.
        if (getPurchaseViewModel().page == null || getPurchaseViewModel().page != pageDest) {
            // Page 0 names no destination: the graph's start stays, and the callbacks below are
            // still registered.
            if (pageDest != 0) {
            NavController navController1 = navController;
            if (navController1 != null) {
                navController1.navigate(pageDest, null, NavHelper.firstPage(navController1));
            }
            getPurchaseViewModel().page = pageDest;
            }
        }

        final OnBackPressedDispatcher onBackPressedDispatcher = this.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // The back callback is bound to the nav host fragment's lifecycle and starts enabled.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, navHostFragment, true, new PurchaseActivityLambda(this, 1));


        getPurchaseViewModel().contactLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PurchaseActivityCallbacks(this, 3));
        getPurchaseViewModel().navigationLiveData.observe(this, new LiveDataObserver(new PurchaseActivityLambda(this, 0), 1));

        getPurchaseViewModel().permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PurchaseActivityCallbacks(this, 1));


    }
}
