/*
 * Shows the detail of one prepaid ("Prabayar") or postpaid ("Pascabayar") purchase. onCreate loads
 * the stored application assets and builds the loading dialog. When the PurchaseViewModel carries
 * customer JSON, it parses that JSON into the model for the current category and copies the
 * model's id into productId. onViewCreated binds the detail and error observers and then calls
 * fetchDetail. fetchDetail shows a loading sheet that cannot be cancelled and launches a
 * DetailLoadTask for that category and productId. submitPurchase passes the account token, user
 * info, type and id to PrinterActivity.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import base.BaseFragment;
import app.clicks.LiveDataObserver;
import app.common.LazyViewModel;
import kotlinx.coroutines.BuildersKt;
import app.dialog.LoadingDialogFragment;
import app.purchase.DetailLoadTask;
import app.purchase.DetailObserver;
import app.purchase.FragmentLambda;
import app.purchase.PurchaseViewModel;
import app.radio.ui.ClickHandler;
import app.util.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;

public final class DetailPurchaseFragment extends BaseFragment {

    public final LazyViewModel viewModel = ErrorReporter.viewModels(
            this,
            Reflection.getOrCreateKotlinClass(PurchaseViewModel.class),
            new FragmentLambda(this, 0),
            new FragmentLambda(this, 1),
            new FragmentLambda(this, 2)
    );

    public LoadingDialogFragment loadingDialog;
    public Application application;

    /**
     * At most one of these is set, chosen by categoryName in onCreate. Both stay null when
     * customerData is null or the category is neither value. submitPurchase decides the print type
     * from whether prabayarData is null.
     */
    public DataPrabayar prabayarData;
    public DataPascabayar pascabayarData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
            bundle.getString("param2");
        }

        // The application assets come from the "application" preferences as JSON under the
        // "assets" key.
        SharedPreferences preferences = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE);
        String assets = preferences.getString("assets", "");
        application = new Gson().fromJson(assets, Application.class);

        // The dialog is created and initialised here, so fetchDetail has an instance to test with
        // isAdded before it shows the dialog.
        loadingDialog = new LoadingDialogFragment(requireContext());
        loadingDialog.init();

        // The parsed id replaces productId. PurchaseActivity fills productId from the "id" intent
        // extra, with a default of 0. A detail built from customer data therefore loads the
        // customer's id, not the extra.
        if (getPurchaseViewModel().customerData != null) {
            if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Prabayar")) {
                prabayarData = new Gson().fromJson(getPurchaseViewModel().customerData, DataPrabayar.class);
                getPurchaseViewModel().productId = prabayarData.getId();
            } else if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Pascabayar")) {
                pascabayarData = new Gson().fromJson(getPurchaseViewModel().customerData, DataPascabayar.class);
                getPurchaseViewModel().productId = pascabayarData.getId();
            }
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_detail_purchase, container, false);
        if (rootView != null) {
            CpToolbar toolbar = rootView.findViewById(R.id.cp_toolbar);
            if (toolbar != null) {
                toolbar.setTitle("Detail");
                toolbar.setActivity(requireActivity());
                ImageButton moreButton = toolbar.findViewById(R.id.more);
                if (moreButton != null) {
                    moreButton.setOnClickListener(new ClickHandler(3, this));
                }
            }
            MaterialButton button9 = rootView.findViewById(R.id.button_9);
            button9.setVisibility(View.GONE);

        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both observers are bound to this view's lifecycle, so they end with the view.
        getPurchaseViewModel().detailLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new DetailObserver(view,this, 0), 4));
        getPurchaseViewModel().errorLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(new DetailObserver(view,this, 1), 4));
        // fetchDetail runs on every view creation, so returning to this screen requests the detail
        // again unless the loading sheet is still added.
        fetchDetail();
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return (PurchaseViewModel) viewModel.getValue();
    }


    /**
     * Does nothing while the loading dialog is already added, so repeated calls cannot start a
     * second request. For any other category, or a null productId, no request is launched and the
     * dialog is closed again.
     */
    public final void fetchDetail() {

        if (loadingDialog != null && !loadingDialog.isAdded()) {

            if (loadingDialog != null) {
                loadingDialog.init();
            }


            if (loadingDialog != null) {
                Dialog dialog = loadingDialog.getDialog();
                if (dialog != null) {
                    // getDialog can be null before the sheet is first shown, in which case the
                    // non-cancelable setting is skipped.
                    dialog.setCancelable(false);
                }
            }


            if (loadingDialog != null) {
                loadingDialog.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }

            // The session's authorization value goes to the task with the lowercase category path
            // and the product id.
            String authorization = getSessionManager().authorization();
            if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Prabayar") && getPurchaseViewModel().productId != null) {
                Number productId = getPurchaseViewModel().productId;
                Intrinsics.checkNotNull(productId);
                // lifecycleScope is tied to this fragment, so the request coroutine is cancelled
                // when the fragment is destroyed.
                CoroutineBuilders.launch(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        null,
                        new DetailLoadTask(this, "prabayar", authorization, productId, null),
                        3);
            } else if (Intrinsics.areEqual(getPurchaseViewModel().categoryName, "Pascabayar") && getPurchaseViewModel().productId != null) {
                Number productId = getPurchaseViewModel().productId;
                Intrinsics.checkNotNull(productId);
                CoroutineBuilders.launch(
                        LifecycleOwnerKt.getLifecycleScope(this),
                        null,
                        new DetailLoadTask(this, "pascabayar", authorization, productId, null),
                        3);
            } else if (loadingDialog != null) {
                // No request runs, so nothing would close the loading sheet.
                loadingDialog.dismiss();
            }
        }
    }

    /** Opens the order's receipt for printing. */
    public final void submitPurchase() {
        android.content.Intent intent = new android.content.Intent(requireContext(), id.lanmerio.whitelabel.view.print.PrinterActivity.class);
        intent.putExtra("token", getAccountViewModel().token);
        intent.putExtra("userInfoString", getAccountViewModel().userInfoString);
        // "prabayar" is used only when prepaid data was parsed. Every other case, including no
        // customer data at all, prints as "pascabayar".
        intent.putExtra("type", prabayarData != null ? "prabayar" : "pascabayar");
        // String.valueOf turns a null productId into the text "null" instead of throwing.
        intent.putExtra("id", String.valueOf(getPurchaseViewModel().productId));
        startActivity(intent);
    }
}
