/*
 * Sets up the screen where a bank transfer is chosen and submitted. onCreate runs before any view
 * exists and prepares a TransferSelectorAdapter whose select listener holds this fragment, along
 * with a loading dialog. onViewCreated wires the toolbar help button and hides the step label. It
 * gives the transfer selector the TransferViewModel and an item click listener, attaches a
 * PriceTextWatcher that also receives the price label, and hands the root view and search input to
 * the submit button's handler.
 */
package id.lanmerio.whitelabel.view.transfer;

import androidx.lifecycle.ViewModelLazy;

import app.radio.ui.ClickHandler;

import app.clicks.ClickDispatcher;
import listeners.SubmitClickHandler;

import transferui.BankStoreProducer;
import app.transfer.TransferViewModel;

import selection.ItemSelectListener;

import items.ItemClickListener;

import util.PriceTextWatcher;
import util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import base.BaseFragment;

import dialog.AlertDialogFragment;
import sheets.TransferSelectorAdapter;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.component.CpTransferSelector;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;

import helpers.ErrorReporter;

public final class TransferBankFragment extends BaseFragment {

    /**
     * Built in onCreate with an ItemSelectListener that holds this fragment, so selections are
     * reported back to it.
     */
    public TransferSelectorAdapter adapter;

    /**
     * The view model is resolved on the first getValue, which in this class happens in
     * onViewCreated when it is passed to the selector.
     */
    public final ViewModelLazy viewModel =
            ErrorReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class),
                    new BankStoreProducer
                            (this,0), new BankStoreProducer(this,1), new BankStoreProducer(this,2));
    public BankTransfer bankTransfer;
    /**
     * Created once per fragment instance in onCreate and initialised with init() straight away, so
     * it exists before any view or click handler is set up.
     */
    public AlertDialogFragment loadingSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String key = "param1";
            args.getString(key);
            key = "param2";
            args.getString(key);
        }

        // The session's user info is only parsed when present. checkNotNullExpressionValue throws
        // a NullPointerException if Gson yields null, so a stored value holding no JSON makes
        // onCreate fail.
        if (this.getSession().userInfo != null) {
            Gson gson = new Gson();
            String userInfo = this.getSession().userInfo;
            Object parsed = gson.fromJson(userInfo, Account.class);
            Intrinsics.checkNotNullExpressionValue(parsed,
                    "fromJson(...)");
            Account account = (Account) parsed;
        }
        TransferSelectorAdapter adapter = new TransferSelectorAdapter(this.requireContext(),0);
        adapter.selectListener = new ItemSelectListener(5, this);

        this.adapter = adapter;
        AlertDialogFragment loadingSheet = new AlertDialogFragment(requireContext());

        loadingSheet.init();
        this.loadingSheet = loadingSheet;
    }

    @Override
    public final View createView(LayoutInflater inflate, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflate,
                "inflater");
        // With attachToRoot false the container only supplies layout parameters, and the fragment
        // manager attaches the returned view itself.
        return inflate.inflate(2131558534, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle vb) {
        Intrinsics.checkNotNullParameter(view,
                "view");
        CpToolbar cpToolbar = view.findViewById(2131362879);
        // The toolbar receives the hosting activity; the help button inside it gets a ClickHandler
        // that holds this fragment.
        cpToolbar.setActivity(requireActivity());
        ImageButton btnHelp = cpToolbar.findViewById(2131362883);
        btnHelp.setOnClickListener(new ClickHandler(7, this));

        TextView steps = view.findViewById(2131362537);
        steps.setVisibility(View.GONE);
        TextInputEditText searchInput = view.findViewById(2131362536);
        searchInput.setTypeface(TypefaceHelper.load(requireContext()));
        CpTransferSelector selector = view.findViewById(2131362897);
        // This getValue call creates the view model if no earlier call did.
        selector.setSecureTransferViewModel((TransferViewModel) viewModel.getValue());
        selector.setOnItemClickListener(new ItemClickListener(6, this));
        CardView relLayout = selector.findViewById(2131362395);
        // The card inside the selector gets a ClickDispatcher holding both the selector and this
        // fragment.
        relLayout.setOnClickListener(new ClickDispatcher(selector, 8, this));
        TextInputEditText priceEditText =  view.findViewById(2131362939);
        TextView priceTextView =  view.findViewById(2131362940);
        // The layout may lack the price input, so both uses of it are guarded. When it is present,
        // checkNotNull throws if the price label is missing.
        if(priceEditText != null){
            Context context = requireContext();
            Intrinsics.checkNotNull(priceTextView);
            priceEditText.addTextChangedListener(new PriceTextWatcher(context,
                    priceEditText, priceTextView));
        }
        if(priceEditText != null){
            priceEditText.setTypeface(TypefaceHelper.load(requireContext()));
        }
        MaterialButton submitButton =  view.findViewById(2131362776);
        // The handler receives the root view, this fragment and the search input.
        submitButton.setOnClickListener
                (new SubmitClickHandler(view, this, searchInput, 3));
    }
}
