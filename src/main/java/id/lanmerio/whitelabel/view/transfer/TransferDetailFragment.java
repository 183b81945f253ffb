/*
 * Shows one transfer's details, identified by transactionId and transactionType from the
 * navigation arguments. onCreate reads those arguments, parses the JSON stored under "assets" in
 * the "application" shared preferences into an Application, and prepares a loading dialog.
 * onViewCreated observes the view model's detail and loading LiveData and then calls
 * showLoadingSheet. That method shows the dialog and launches a TransferDetailLoader coroutine in
 * this fragment's lifecycle scope. submitTransfer passes the transaction and the account view
 * model's token and user info to PrinterActivity.
 */
package id.lanmerio.whitelabel.view.transfer;

import androidx.lifecycle.ViewModelLazy;

import app.clicks.LiveDataObserver;

import observers.AccountTaskHandler;

import callbacks.PurchaseCallback;

import transferui.DetailStoreProducer;
import app.transfer.TransferDetailLoader;
import app.transfer.TransferViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import base.BaseFragment;

import dialog.AlertDialogFragment;

import kotlinx.coroutines.BuildersKt;

import id.lanmerio.whitelabel.modelnetwork.Application;

import shared.TransferDetailFragmentArgs;

import helpers.ErrorReporter;

public final class TransferDetailFragment extends BaseFragment {
    /**
     * Parsed in onCreate; checkNotNullExpressionValue throws if Gson yields null, so onCreate
     * needs parseable JSON under "assets".
     */
    public Application application;

    public final ViewModelLazy viewModel =
            ErrorReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransferViewModel.class),
                    new DetailStoreProducer
            (this,0), new DetailStoreProducer(this,1), new DetailStoreProducer(this,2));
    /**
     * Null when the fragment has no arguments; it is then sent to the printer screen as a null
     * "id" extra.
     */
    public String transactionId;
    /**
     * Null when the fragment has no arguments; it is then sent to the printer screen as a null
     * "type" extra.
     */
    public String transactionType;
    public AlertDialogFragment loadingSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Both values come from TransferDetailFragmentArgs.fromBundle over the same argument
            // bundle.
            TransferDetailFragmentArgs parsedArgs = TransferDetailFragmentArgs.fromBundle(args);
            String value = parsedArgs.transactionId;
            this.transactionId = value;
            parsedArgs = TransferDetailFragmentArgs.fromBundle(args);
            value = parsedArgs.transactionType;
            this.transactionType = value;
        }

        String response =
                this.requireActivity().getSharedPreferences("application",
                        Context.MODE_PRIVATE).getString("assets", "");

        Gson gson = new Gson();
        Object parsed = gson.fromJson(response, Application.class);
        Intrinsics.checkNotNullExpressionValue(parsed,
                "fromJson(...)");
        this.application = (Application) parsed;

        AlertDialogFragment loadingSheet = new AlertDialogFragment(requireContext());
        loadingSheet.init();
        this.loadingSheet = loadingSheet;
    }

    @Override
    public final View createView(LayoutInflater inflate,
                  ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflate,
                "inflater");
        View inflate1 = inflate.inflate(2131558535, container, false);
        if (inflate1 != null) {
            // The pay button is hidden as soon as the view is inflated, so it is never visible on
            // this screen.
            MaterialButton btnPay = inflate1.findViewById(2131361989);
            btnPay.setVisibility(View.GONE);
        } else {
            inflate1 = null;
        }
        return inflate1;
    }

    @Override
    public final void onViewCreated(View view, Bundle vb) {
        Intrinsics.checkNotNullParameter(view,
                "view");
        LiveData detail = ((TransferViewModel) this.viewModel.getValue()).detail;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LiveDataObserver observer =
                new LiveDataObserver(new AccountTaskHandler(view, 6, this), 11);
        // Both observers use this view's lifecycle as owner, so they end with the view.
        detail.observe(owner, observer);
        LiveData loading = ((TransferViewModel) this.viewModel.getValue()).loading;
        LiveDataObserver observer2 =
                new LiveDataObserver(new PurchaseCallback(view, 2), 11);
        loading.observe(owner, observer2);
        // Because this runs on every view creation, a view rebuilt after returning from the back
        // stack starts another load and shows the dialog again.
        this.showLoadingSheet();
    }

    /** The transfer screens' shared state, which the detail is loaded into. */
    public final TransferViewModel getTransferViewModel() {
        return (TransferViewModel) this.viewModel.getValue();
    }

    /**
     * Does nothing when the sheet is null or its state is saved, since showing a DialogFragment
     * after state saving throws IllegalStateException. In that case the load is not started
     * either.
     */
    public final void showLoadingSheet() {
        Fragment sheetFragment = this.loadingSheet;
        if (sheetFragment != null && !sheetFragment.isStateSaved()) {
            AlertDialogFragment sheet = this.loadingSheet;
            if (sheet != null) {
                sheet.init();
            }

            DialogFragment dialogSheet = this.loadingSheet;
            if (dialogSheet != null) {
                Dialog dialog = dialogSheet.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
            }

            dialogSheet = this.loadingSheet;
            if (dialogSheet != null) {
                // The dialog goes into the activity's fragment manager, not this fragment's child
                // manager, under the tag "sheet_loading".
                dialogSheet.show(this.requireActivity().getSupportFragmentManager(), "sheet_loading");
            }

            // The fragment's lifecycleScope is cancelled when the fragment is destroyed, so the
            // loader stops with the fragment and not with its view.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new TransferDetailLoader(this, null));
        }
    }


    /** Opens the transfer's receipt for printing. */
    public final void submitTransfer() {
        // The token and user info come from the account view model, while type and id come from
        // this fragment's arguments.
        android.content.Intent intent = new android.content.Intent(requireContext(), id.lanmerio.whitelabel.view.print.PrinterActivity.class);
        intent.putExtra("token", getAccountViewModel().token);
        intent.putExtra("userInfoString", getAccountViewModel().userInfoString);
        intent.putExtra("type", transactionType);
        intent.putExtra("id", transactionId);
        startActivity(intent);
    }
}
