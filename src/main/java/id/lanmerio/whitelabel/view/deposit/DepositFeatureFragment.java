/*
 * Builds the deposit form. A deposit selector opens a method sheet whose list comes from
 * DepositViewModel, a nominal selector takes its amount from a NominalSheet, and a submit button
 * passes both selectors to a SubmitClickListener. onCreate creates the dialogs and fills in the
 * method sheet before any view exists. onViewCreated then connects the form's views to those
 * dialogs, so it relies on the fields that onCreate set. A progress dialog is created and shown as
 * soon as the fragment is created.
 */
package id.lanmerio.whitelabel.view.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DepositMethodAdapter;
import base.BaseFragment;
import app.deposit.callback.UiCallbackLambda;
import app.radio.ui.ClickHandler;
import dialog.AlertDialogFragment;
import dialog.NominalSheet;
import dialog.SelectorDialog;
import dialog.SubmitClickListener;
import lambdas.ObserverLambda;
import app.api.call.ResultHolder;
import sheet.SheetDialog;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import deposit.DepositViewModel;
import app.purchase.FragmentLambda;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpDepositSelector;
import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.data.entities.Bank;

import kotlin.jvm.internal.Reflection;

public final class DepositFeatureFragment extends BaseFragment {

    /**
     * getDepositService reads this field at call time, so the service gets whatever method is
     * stored when it is called, or null if nothing has been stored.
     */
    public Bank bank;
    public SelectorDialog selectorDialog;
    public NominalSheet nominalSheet;
    public AlertDialogFragment progressDialog;


    public final ViewModelLazy<DepositViewModel> viewModelLazy;
    /** The same lazy and the same method sheet under the names the click hubs use. */
    public final ViewModelLazy<DepositViewModel> viewModel;
    /**
     * After onCreate, both fields point to the same object as selectorDialog. Changing the sheet
     * through any of the three names affects the one dialog.
     */
    public SelectorDialog depositSheet;
    public SelectorDialog paymentSheet;

    /** Deposits go through the session's backend client, paid with the chosen method. */
    public final app.account.AccountService getDepositService() {
        // Each call builds a new service from the current account view model and the current bank.
        return new app.account.AccountService(getAccountViewModel(), bank);
    }

    public DepositFeatureFragment() {
        // The three FragmentLambda arguments supply the store, factory and extras. The view model
        // is resolved only when getValue is first called.
        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DepositViewModel.class),
                new FragmentLambda(this, 0),
                new FragmentLambda(this, 1),
                new FragmentLambda(this, 2)
        );
        viewModel = viewModelLazy;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }

        
        // requireContext throws if the fragment is not attached. onCreate runs after attach, so
        // the context is available here.
        selectorDialog = new SelectorDialog(requireContext(), 0);
        nominalSheet = new NominalSheet(requireContext(), 0);
        depositSheet = selectorDialog;
        paymentSheet = selectorDialog;

        AlertDialogFragment alertDialogFragment =  new AlertDialogFragment(requireContext());
        alertDialogFragment.show();
        progressDialog = alertDialogFragment;

        if (selectorDialog != null) {
            DepositViewModel viewModel = (DepositViewModel) viewModelLazy.getValue();

            SheetDialog dialog = selectorDialog.dialog;
            // The content must be set before the findViewById lookups below, because those search
            // the sheet's layout and return null until it is set.
            dialog.setContentView(R.layout.sheet_deposit_method);

            TextView tvTittle = (TextView) dialog.findViewById(R.id.tvTitle);
            if ( tvTittle != null ){
                tvTittle.setText("Pilih Metode");
            }

            // This may be null if the layout has no shimmer view. The loading callback receives
            // whatever this lookup returned.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) dialog.findViewById(R.id.shimmerview_deposit_payment);
            LiveData loadingLiveData = viewModel.loading;
            if (loadingLiveData != null) {
                // The shimmer is updated from the view model's loading LiveData for as long as the
                // observer stays registered.
                UiCallbackLambda loadingCallback = new UiCallbackLambda(13, shimmerFrameLayout);
                loadingLiveData.observeForever(new ObserverLambda(loadingCallback, 12));
            }

            // The adapter receives the view model and a callback bound to this sheet. The recycler
            // view below shows this same adapter.
            selectorDialog.adapter = new DepositMethodAdapter(
                    viewModel,
                    new UiCallbackLambda(14, selectorDialog)
            );

            RecyclerView rvDepo = (RecyclerView) dialog.findViewById(R.id.rvDepo);
            if (rvDepo != null ){
                rvDepo.setAdapter((DepositMethodAdapter) selectorDialog.adapter);
            }


        }




    }


    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        CpToolbar toolbarId = (CpToolbar) view.findViewById(R.id.toolbarId);
        // The cast result is used without a null check, so the layout must contain toolbarId.
        toolbarId.setActivity(requireActivity());


        CpNominalSelector nominalSelector = (CpNominalSelector) view.findViewById(R.id.nominalSelector);
        CpDepositSelector depositSelector = (CpDepositSelector) view.findViewById(R.id.depositSelector);
        if (depositSelector != null) {
            depositSelector.setOnClickListener(new ClickHandler(28, this));
            if (selectorDialog != null) {
                // Items picked in the method sheet are handed to a ResultHolder tied to
                // depositSelector. If that view is missing, no item listener is set.
                selectorDialog.onItemClickListener = new ResultHolder(this, depositSelector, 23, false);
            }
        }

        FragmentActivity activity = getActivity();
        // The submit listener and the nominal result holder are both set up only inside this
        // block. Without an activity or fragment manager, neither is wired.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                MaterialButton submitDeposit = (MaterialButton) view.findViewById(R.id.submitDeposit);
                if (submitDeposit != null) {
                    // nominalSelector and depositSelector are passed as found and may be null if
                    // the layout lacks them.
                    submitDeposit.setOnClickListener(
                            new SubmitClickListener(nominalSelector, this, fragmentManager, depositSelector, 6)
                    );
                }
                if (nominalSheet != null) {
                    // A result from the nominal sheet is routed to nominalSelector through a
                    // ResultHolder.
                    nominalSheet.resultHolder = new ResultHolder(this, nominalSelector, 24, false);
                }
            }
        }


    }
}
