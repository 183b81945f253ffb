/*
 * Runs the deposit flow inside a NavHostFragment. onCreate first reads the requested page and the
 * customer string from the launching intent and copies the customer onto both DepositViewModel and
 * DepositDetailViewModel. It then inflates the layout, applies insets and navigates to the page.
 * Back presses and the shared view model's navigation events are both sent to the same nav
 * controller. The page last opened is kept in DepositViewModel.page, so a later onCreate on the
 * same view model navigates again only when it asks for a different page.
 */
package id.lanmerio.whitelabel.view.deposit;

import androidx.lifecycle.ViewModelLazy;

import backpress.BackPressedHelper;
import base.BaseActivity;
import app.deposit.callback.UiCallbackLambda;
import insets.WindowInsetsLambda;
import lambdas.ObserverLambda;
import navigation.NavigationLambda;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import deposit.ActivityLambda;
import deposit.DepositViewModel;

import id.lanmerio.whitelabel.R;

import kotlin.jvm.internal.Reflection;

public final class DepositActivity extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;

    /** The page that a deposit opens on when none is asked for. */
    public static int state = DEFAULT_PAGE;

    /**
     * The instance is fetched or created on the first getValue call, which here is getViewModel in
     * onCreate. Later calls return that same instance.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy<DepositViewModel>(
            Reflection.getOrCreateKotlinClass(DepositViewModel.class),
            new ActivityLambda(this, 1),
            new ActivityLambda(this, 0),
            new ActivityLambda(this, 2)
    );

    public final DepositViewModel getViewModel() {
        return (DepositViewModel) viewModelLazy.getValue();
    }

    public ConstraintLayout constraintLayout;
    public View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A value of 0 means stay on the graph's start destination. Any other value is passed
        // as-is to navigate as a destination id.
        int page = getIntent().getIntExtra("page", DEFAULT_PAGE);
        DepositViewModel depositViewModel = getViewModel();
        // This is null when the intent carries no "customer" extra. Both view models then get
        // null.
        depositViewModel.customer = getIntent().getStringExtra("customer");
        // The detail page reads the record that it was opened with as its preset.
        new androidx.lifecycle.ViewModelProvider(this).get(deposit.DepositDetailViewModel.class).presetJson = depositViewModel.customer;

        // Inflate the layout
        setContentView(R.layout.activity_deposit);

        // Retrieve views
        constraintLayout = findViewById(R.id.main);
        contentView = findViewById(2131362761);
        constraintLayout.setFitsSystemWindows(true);

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, new WindowInsetsLambda(15, this));

        // Initialize navigation
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_deposit_host);
        // This is null when the host fragment is not found. Navigation is then skipped, but the
        // page is still recorded at the step below.
        NavController navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        // Handle initial navigation
        Integer activityPage = getViewModel().page;
        // For example, page 5 with a stored page of null navigates to 5 and stores 5. Running
        // again with page 5 finds 5 already stored and does not navigate. Page 0 never navigates.
        if ((activityPage == null || activityPage != page) && page != DEFAULT_PAGE) {
            if (navController != null) navController.navigate(page, null, null);
            getViewModel().page = page;
        }

        // Handle back press for fragment navigation
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        BackPressedHelper.addCallback(onBackPressedDispatcher, navHostFragment, new UiCallbackLambda(26, this));

        // Follow navigation events of the shared view model
        LiveData navigationEvents = getSharedViewModel().navigation;
        NavigationLambda navigationLambda = new NavigationLambda(navController, 2);
        // observeForever delivers navigation events whatever the activity's lifecycle state,
        // including while it is stopped.
        navigationEvents.observeForever(new ObserverLambda(navigationLambda, 17));
    }
}
