/*
 * Hosts the downline screens in a NavHostFragment. onCreate copies userInfoString from the intent
 * onto the shared view model, where later screens read it. It then inflates the layout, applies
 * insets and opens the requested page. The page last opened is kept in destinationId, so it is not
 * opened again while the stored id matches the request.
 */
package id.lanmerio.whitelabel.view.downline;

import app.navigation.NavHelper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;
import account.OnboardInsetsListener;

import id.lanmerio.whitelabel.R;

public final class DownlineActivity extends BaseActivity {
    public static final int DEFAULT_PAGE = 0;

    public ConstraintLayout constraintLayout;
    public View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int page = getIntent().getIntExtra("page", DEFAULT_PAGE);

        getSharedViewModel();
        getIntent().getIntExtra("page", DEFAULT_PAGE);
        // This is null when the extra is absent. DownlineWithdrawFragment later parses this string
        // as an Account with Gson.
        getSharedViewModel().userInfoString = getIntent().getStringExtra("userInfoString");


        setContentView(R.layout.activity_downline);

        constraintLayout = findViewById(R.id.main);
        contentView = findViewById(2131362761);

        constraintLayout.setFitsSystemWindows(true);

        ViewCompat.setOnApplyWindowInsetsListener(
                constraintLayout,
                new OnboardInsetsListener(17, this)
        );

        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager().findFragmentById(R.id.nav_downline_host);
        // This is null if the host fragment is missing. The page is then only recorded, not
        // opened.
        NavController navController = navHostFragment != null ? navHostFragment.getNavController() : null;

        // Open the requested page unless it is already shown
        Integer activityPage = getSharedViewModel().destinationId;
        // For example, page 7 with a stored value of null opens 7 and stores it. A repeat request
        // for 7 does nothing, and page 0 never navigates.
        if ((activityPage == null || activityPage != page) && page != DEFAULT_PAGE) {
            if (navController != null) navController.navigate(page, null, NavHelper.firstPage(navController));
            getSharedViewModel().destinationId = page;
        }
    }
}
