/*
 * Hosts the account screens in a navigation host and opens the page that the launching intent asks
 * for. onCreate copies the intent's userInfoString into the app view model, parses stored
 * application assets from preferences, and sets the layout and its insets listener. It then opens
 * the requested page, unless the view model already records that page as current. One page id is
 * loaded by a coroutine on the lifecycle scope instead of by navigation, and two other ids first
 * refresh the app view model. Finally, back presses are routed through BackPressHelper with the
 * nav host fragment.
 */
package id.lanmerio.whitelabel.view.account;

import account.actions.AccountActivityViewModelLookup;
import account.actions.IntentHolderViewModel;
import accountmodel.PageLoadBlock;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import backpress.BackPressHelper;

import base.BaseActivity;

import callbacks.AccountCallback;

import com.google.gson.Gson;


import id.lanmerio.whitelabel.modelnetwork.Application;


import kotlin.jvm.JvmClassMappingKt;

import androidx.core.view.ViewCompat;

import app.deposit.callback.UiCallbackLambda;

public final class AccountActivity extends BaseActivity {
    /** The page the account host opens when no page is asked for. */
    public static int state;
    public ConstraintLayout constraintLayout;
    public View contentView;
    /**
     * Resolves the IntentHolderViewModel lazily through the three lookups.
     */
    public final ViewModelLazy viewModelLazy;

    public AccountActivity() {
        AccountActivityViewModelLookup factoryProducer = new AccountActivityViewModelLookup(this, 0);
        // ViewModelLazy takes the class, a store producer, a factory producer and an extras
        // producer, in that order, so lookup 1 supplies the store and lookup 0 the factory.
        viewModelLazy = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(IntentHolderViewModel.class), new AccountActivityViewModelLookup(this, 1), factoryProducer, new AccountActivityViewModelLookup(this, 2));
    }

    public final IntentHolderViewModel getViewModel() {
        // getValue creates the model on its first call and returns the same instance afterwards,
        // so the bare calls in onCreate force it to be created early.
        return (IntentHolderViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The default 0 means no page was asked for, and then navigation below is skipped.
        int page = getIntent().getIntExtra("page", 0);
        getViewModel();
        getIntent().getStringExtra("customer");
        // userInfoString must be set before loadUserInfo is called on the next line.
        getAppViewModel().userInfoString = getIntent().getStringExtra("userInfoString");
        getAppViewModel().loadUserInfo();
        // With nothing stored, the empty default is parsed, and Gson returns null for empty input
        // instead of throwing.
        String assets = getSharedPreferences("application", 0).getString("assets", "");
        getViewModel();
        Application application = new Gson().fromJson(assets, Application.class);
        setContentView(2131558638);
        View layoutView = findViewById(2131362071);
        constraintLayout = (ConstraintLayout) layoutView;
        View foundView = findViewById(2131362761);
        contentView = foundView;
        View rootView = constraintLayout;
        // The root is set to fit system windows before its insets listener is attached.
        rootView.setFitsSystemWindows(true);
        ConstraintLayout layout = constraintLayout;
        AccountCallback insetsListener = new AccountCallback(12, this);
        ViewCompat.setOnApplyWindowInsetsListener(layout, insetsListener);
        NavHostFragment fragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(2131362508);
        // navController stays null when the host fragment is not found, and then the navigate call
        // below is skipped.
        navController = fragment != null ? fragment.getNavController() : null;
        Integer currentPage = getViewModel().currentPage;
        // Opens the requested page only when it is not the one already shown.
        if (currentPage == null || currentPage.intValue() != page) {
            // Either of these two page ids refreshes the app view model before the page is opened.
            if (page == 2131361876 || page == 2131361879) {
                getAppViewModel().refresh();
            }
            if (page == 2131361897) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageLoadBlock(this, null));
                // Recording the page keeps it from loading again when onCreate reruns, for example
                // after a configuration change, because the view model survives that change.
                getViewModel().currentPage = page;
            } else if (page != 0) {
                NavController controller = navController;
                if (controller != null) {
                    controller.navigate(page, null, null);
                }
                getViewModel().currentPage = page;
            }
        }
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registered last, after the fragment lookup, so the helper receives the nav host, which
        // may be null.
        BackPressHelper.register(onBackPressedDispatcher, fragment, new UiCallbackLambda(23, this));
    }
}
