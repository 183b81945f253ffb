/*
 * Hosts the transfer screens and opens the one asked for in the intent. On creation it copies the
 * intent's user info into the session, sets the layout, and makes the root layout fit system
 * windows with an insets listener. It then takes the controller from the navigation host and
 * navigates to the destination in the "page" extra. The page is also recorded on the
 * TransferViewModel, and a page equal to the recorded one, or equal to NO_PAGE, causes no
 * navigation.
 */
package id.lanmerio.whitelabel.view.transfer;

import app.navigation.NavHelper;

import account.OnboardInsetsListener;
import androidx.lifecycle.ViewModelLazy;

import account.OnboardViewModelProducer;
import app.transfer.TransferViewModel;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseActivity;


import androidx.core.view.ViewCompat;

public final class TransferActivity extends BaseActivity {
    /**
     * ViewModelLazy takes its producers in the order store, factory, extras, so producer 1
     * supplies the store, 0 the factory and 2 the creation extras; the view model is built on the
     * first getValue.
     */
    public final ViewModelLazy viewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(TransferViewModel.class),
                    new OnboardViewModelProducer(this, 1),
                    new OnboardViewModelProducer(this, 0), new OnboardViewModelProducer(this, 2));
    public ConstraintLayout constraintLayout;
    public View overlayView;
    /**
     * Page value that means no navigation; it is also what getIntExtra returns when the intent has
     * no "page" extra.
     */
    public static final int NO_PAGE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, so the session can receive null
        // here.
        session().userInfoString = getIntent().getStringExtra("userInfoString");
        session().loadUserInfo();
        // getValue makes the lazy create or fetch the view model now, before the layout is set.
        TransferViewModel viewModel = (TransferViewModel) viewModel$delegate.getValue();
        getIntent().getIntExtra("page", 0);
        int page = getIntent().getIntExtra("page", 0);

        setContentView(2131558641);

        View findViewById = findViewById(2131362071);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.constraintLayout = (ConstraintLayout) findViewById;
        findViewById = this.findViewById(2131362761);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.overlayView = findViewById;

        // throwUninitializedPropertyAccessException throws, so the code below only runs once
        // findViewById has filled the field.
        View layout = this.constraintLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("constraintLayout");
            throw null;
        }

        layout.setFitsSystemWindows(true);
        ConstraintLayout insetsTarget = this.constraintLayout;
        if (insetsTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("constraintLayout");
            throw null;
        }

        OnboardInsetsListener insetsListener = new OnboardInsetsListener(12, this);
        ViewCompat.setOnApplyWindowInsetsListener(insetsTarget, insetsListener);

        // When no navigation host fragment is found, navController is null and the navigate call
        // below is skipped.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362515);
        navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        // Open the requested page unless the view model already shows it.
        Integer currentPage = ((TransferViewModel) viewModel$delegate.getValue()).page;
        // Example: recorded page null and page 5 navigates and records 5; recorded 5 and page 5
        // does nothing; page 0 does nothing whatever is recorded.
        if ((currentPage == null || currentPage.intValue() != page) && page != NO_PAGE) {
            NavController controller = navController;
            if (controller != null) {
                controller.navigate(page, null, NavHelper.firstPage(controller));
            }
            ((TransferViewModel) viewModel$delegate.getValue()).page = page;
        }
    }
}
