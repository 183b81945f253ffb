/*
 * Shows the information list. onCreate builds the list adapter with an InformationClickHandler and
 * asks the shared view model to load its current information page. onViewCreated binds the view to
 * the view model's LiveData: errorState drives one card with a button through
 * CardVisibilityHandler, and informations drives the shimmer and a second card through
 * InfoBindingTask. A task posted on the main looper runs 100 ms after view creation, and
 * pull-to-refresh goes through RefreshHandler.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import adapter.MenuListAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import app.radio.ui.ClickHandler;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import app.clicks.LiveDataObserver;

import info.InformationClickHandler;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import menu.CardVisibilityHandler;
import menu.InfoBindingTask;
import menu.MainViewModel;
import menu.ViewModelOwnerProvider;

import menu.DelayedViewTask;
import ui.RefreshHandler;

public final class InformationFragment extends BaseFragment {
    public final Lazy viewModel;
    /**
     * Built once in onCreate, so the same adapter instance survives view recreation.
     */
    public MenuListAdapter infoAdapter;

    public InformationFragment() {
        // The view model is shared with the hosting activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelOwnerProvider(this, 0), new ViewModelOwnerProvider(this, 1), new ViewModelOwnerProvider(this, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        this.infoAdapter = new MenuListAdapter(getViewModel(),
                new InformationClickHandler(1, this));

        MainViewModel mainViewModel = getViewModel();
        // The page number is read from the view model itself, so it lasts as long as the shared
        // view model does rather than resetting with the fragment.
        mainViewModel.loadInformation(getAccountViewModel(), mainViewModel.informationPage);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater_, ViewGroup viewGroup_) {
        return layoutInflater_.inflate(2131558516, viewGroup_, false);
    }

    @Override
    public final void onViewCreated(View view_, Bundle bundle) {
        // Posted with a 100 ms delay, so it runs only after this method and the current
        // main-thread work have finished.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewTask(view_, 17, this), 100L);

        CardView cardView =
                (CardView) view_.findViewById(2131362034);
        MaterialButton materialButton =
                (MaterialButton) view_.findViewById(2131361994);
        // The card starts hidden; afterwards its visibility is set by CardVisibilityHandler each
        // time errorState emits.
        cardView.setVisibility(8);
        materialButton.setOnClickListener(new ClickHandler(2, this));
        LiveData errorState = getViewModel().errorState;
        CardVisibilityHandler cardHandler = new CardVisibilityHandler(cardView, 0);
        // Observed with this view's lifecycle as owner, so the observer ends with the view.
        errorState.observe(getViewLifecycleOwner(), new LiveDataObserver(cardHandler, 2));
        CardView cardView2 =
                (CardView) view_.findViewById(2131362178);
        // Starts hidden; InfoBindingTask receives it together with the shimmer and this fragment
        // whenever informations emits.
        cardView2.setVisibility(8);
        ShimmerFrameLayout shimmerFrameLayout =
                (ShimmerFrameLayout) view_.findViewById(2131362424);
        LiveData informations = getViewModel().informations;
        InfoBindingTask bindingTask = new InfoBindingTask(shimmerFrameLayout, cardView2, this, 1);
        informations.observe(getViewLifecycleOwner(), new LiveDataObserver(bindingTask, 2));
        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) view_.findViewById(2131362399);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new RefreshHandler(swipeRefreshLayout, 4, this));
        }
    }

    /**
     * Resolves the shared view model on first use through the ViewModelOwnerProvider instances,
     * then returns the same instance.
     */
    public final app.account.tasks.HomeViewModel getViewModel() {
        return (app.account.tasks.HomeViewModel) this.viewModel.getValue();
    }
}
