/*
 * Lists transfer history for one kind of transfer, chosen by the required "typeTransfer" argument:
 * "app" or "sendmoney". onCreate clears any earlier search text and builds a
 * TransferHistoryAdapter for that kind. It binds the adapter to the matching LiveData list of the
 * TransferViewModel with observeForever, then calls loadHistory, which empties that list and
 * requests it with the session. onViewCreated attaches the adapter to the RecyclerView and
 * observes card visibility and empty state with the view's lifecycle. It also wires the back
 * button, search input and toolbar help button.
 */
package id.lanmerio.whitelabel.view.transfer;

import androidx.lifecycle.ViewModelLazy;

import app.clicks.LiveDataObserver;

import text.TextChangeListener;

import menu.CardVisibilityHandler;
import observers.HistoryListUpdater;

import transferui.AdapterCallback;
import transferui.BackClickListener;
import transferui.HistoryStoreProducer;
import transferui.TransferHistoryArgs;
import app.transfer.TransferViewModel;
import transferui.TypeChangeListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseFragment;

import adapters.HistoryBinder;
import adapters.TransferHistoryAdapter;

import id.lanmerio.whitelabel.component.CpToolbar;

import java.util.ArrayList;

import util.TypefaceHelper;

import helpers.ErrorReporter;

public final class TransferHistoryFragment extends BaseFragment {
    /**
     * Stays null when typeTransfer is neither "app" nor "sendmoney", and the RecyclerView then
     * receives a null adapter.
     */
    public TransferHistoryAdapter historyAdapter;

    public final ViewModelLazy viewModel =
            ErrorReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class),
                    new HistoryStoreProducer
                            (this,0), new HistoryStoreProducer(this,1), new HistoryStoreProducer
                            (this,2));
    public String typeTransfer;
    public final TypeChangeListener onTypeChanged = new TypeChangeListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String key = "param1";
            args.getString(key);
            key = "param2";
            args.getString(key);
            args.setClassLoader(TransferHistoryArgs.class.getClassLoader());
            // A missing "typeTransfer" key throws IllegalArgumentException, so the screen cannot
            // be created without a type.
            if (!args.containsKey("typeTransfer")) {
                throw new IllegalArgumentException("Required argument \"typeTransfer\" is missing and does not have an android:defaultValue");
            }

            // A key that is present but set to null leaves this null, and then no adapter is built
            // and no history is loaded.
            this.typeTransfer = args.getString("typeTransfer");
        }

        // The view model's search text is reset so that a new history screen does not start with
        // an earlier query.
        if (this.getViewModel().searchText.length() > 0) {
            this.getViewModel().searchText = "";
        }

        if (Intrinsics.areEqual(this.typeTransfer, "app")) {
            // Each kind gets its own AdapterCallback and HistoryBinder variant, and each is bound
            // only to that kind's LiveData.
            TransferHistoryAdapter adapter = new TransferHistoryAdapter(requireContext(),new AdapterCallback(this, 0),1);
            this.historyAdapter = adapter;
            LiveData appHistory = this.getViewModel().appHistory;
            HistoryBinder binder = new HistoryBinder(adapter,5);
            // observeForever has no lifecycle owner, so this observer stays active even while the
            // fragment has no view. It is registered once per onCreate.
            appHistory.observeForever(new LiveDataObserver(binder,20));
        } else if (Intrinsics.areEqual(this.typeTransfer, "sendmoney")) {
            TransferHistoryAdapter adapter = new TransferHistoryAdapter(requireContext(),new AdapterCallback(this, 1),1);
            this.historyAdapter = adapter;
            LiveData sendMoneyHistory = this.getViewModel().sendMoneyHistory;
            HistoryBinder binder = new HistoryBinder(adapter,4);
            sendMoneyHistory.observeForever(new LiveDataObserver(binder,20));
        }
        // Runs once per fragment instance, not on each view creation, so recreating the view
        // reuses the loaded list.
        this.loadHistory();
    }

    @Override
    public final View createView(LayoutInflater inflate, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflate,
                "inflater");
        return inflate.inflate(2131558536, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle vb) {
        Intrinsics.checkNotNullParameter(view,
                "view");
        RecyclerView rv = view.findViewById(2131362666);
        if (rv!= null){
            // The same adapter instance is attached again each time the view is rebuilt.
            rv.setAdapter(historyAdapter);
        }
        ShimmerFrameLayout shimmerLayout = view.findViewById(2131362424);
        MaterialButton backButton = view.findViewById(2131361994);
        CardView isCariOrta = view.findViewById(2131362034);
        View historyEmptyState = view.findViewById(2131362178);
        // Hidden at first; after this the empty-state observer below controls it together with the
        // shimmer.
        historyEmptyState.setVisibility(View.GONE);

        if(backButton != null){
            backButton.setOnClickListener(new BackClickListener(this,0));
        }

        LiveData cardVisible = this.getViewModel().cardVisible;
        LifecycleOwner viewOwner = this.getViewLifecycleOwner();
        LiveDataObserver observer =
                new LiveDataObserver(new CardVisibilityHandler(isCariOrta,1), 12);
        // The search card's visibility follows cardVisible only while this view exists.
        cardVisible.observe(viewOwner, observer);

        LiveData emptyState = this.getViewModel().emptyState;
        LiveDataObserver emptyStateObserver = new LiveDataObserver(new HistoryListUpdater(historyEmptyState,  shimmerLayout , this , 7), 12);
        // This observer holds references to this view's empty state and shimmer, so it lives as
        // long as this view.
        emptyState.observe(viewOwner, emptyStateObserver);

        TextInputEditText searchInput = view.findViewById(2131362585);
        if (searchInput != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context,
                    "getContext(...)");
            searchInput.setTypeface(TypefaceHelper.load(context));
        }
        if (searchInput != null) {
            // Each text change is passed to a TextChangeListener that holds this fragment.
            searchInput.addTextChangedListener(new TextChangeListener(2, this));
        }
        CpToolbar cpToolbar = view.findViewById(2131362879);
        ImageButton btnHelp = cpToolbar.findViewById(2131362883);
        // The toolbar's help button gets the second BackClickListener variant, not the back
        // behaviour given to the back button.
        btnHelp.setOnClickListener(new BackClickListener(this,1));
    }

    public final TransferViewModel getViewModel() {
        return (TransferViewModel)this.viewModel.getValue();
    }

    /**
     * Example: with "app" the app list is replaced by an empty list, then loadAppHistory is called
     * with the session and null. "sendmoney" does the same with the send-money list, and any other
     * value does nothing.
     */
    public final void loadHistory() {
        if (Intrinsics.areEqual(this.typeTransfer, "app")) {
            this.getViewModel().setAppItems(new ArrayList<>());
            this.getViewModel().loadAppHistory(this.getSession(),
                    null);
        } else if (Intrinsics.areEqual(this.typeTransfer, "sendmoney")) {
            this.getViewModel().setSendMoneyItems(new ArrayList<>());
            this.getViewModel().loadSendMoneyHistory(this.getSession() ,  null);
        }

    }

}
