/*
 * Collects a number typed by the user, loads products for the view model's category and shows an
 * inquiry's bill in a bottom sheet, all through one shared PurchaseViewModel. During creation it
 * builds a loading dialog and a data-bound sheet bound to that view model, and onCreateView binds
 * the page layout to the same one. onViewCreated wires the input, button, selector and card,
 * observes loading and status with the view's lifecycle as owner, then launches
 * PascabayarProductCoroutine for the category. showInquiry parses an inquiry reply into detail
 * rows and a total, writes them to the view model and shows the sheet.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.clicks.ClickDispatcher;
import app.clicks.LiveDataObserver;

import task.SelectorTask;

import app.purchase.PascabayarProductCoroutine;
import app.purchase.PurchaseViewModel;
import app.purchase.InputTextWatcher;
import purchase.PascabayarStoreProvider;
import purchase.ViewObserver;

import binding.DataBindingUtil;
import binding.ViewDataBinding;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.account.AccountViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import base.BaseFragment;

import dialog.AlertDialogFragment;
import sheet.LoadingSheet;
import sheet.SheetClickListener;

import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.Pascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayarinquiry;
import id.lanmerio.whitelabel.modelnetwork.Tagihan;

import java.util.ArrayList;
import java.util.Collection;

import layout.PascabayarSheetBinding;
import layout.PascabayarSheetBindingImpl;
import layout.PascabayarBinding;
import layout.PascabayarBindingImpl;

import app.AppConfig;
import app.AppUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

import collection.CollectionUtils;

import config.Config;

import app.radio.ui.ClickHandler;

import handler.ItemClickHandler;

import item.ItemClickListener;

import base.ShowListener;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasePascabayarFragment extends BaseFragment {
   public AlertDialogFragment loadingDialog;
   /**
    * Built during creation; its content is the PascabayarSheetBinding, which showInquiry casts
    * back to update the total.
    */
   public LoadingSheet bottomSheet;
   public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PascabayarStoreProvider(this, 0), new PascabayarStoreProvider(this, 1), new PascabayarStoreProvider(this, 2));

   /**
    * Needs the fragment to have been created first, since it casts the sheet's content to
    * PascabayarSheetBinding and reads the fragment's context and activity.
    */
   public static final void showInquiry(PurchasePascabayarFragment fragment, String jsonValue) {
      Pascabayarinquiry data = (new Gson()).fromJson(jsonValue, ResponsePascabayarinquiry.class).getData();
      // The parsed data is stored on the view model before any amount is parsed, so it is kept
      // even if a later parse throws.
      fragment.getViewModel().inquiryData = data;
      Config config = AppConfig.INSTANCE;
      // The three bill amounts arrive as strings and go through Long.parseLong, which throws
      // NumberFormatException for non-numeric text; fee, cashback and total are already numbers.
      String billAmount = AppUtils.formatCurrency(Long.parseLong(data.getJumlah_tagihan()), true);
      String adminFee = AppUtils.formatCurrency(Long.parseLong(data.getBiaya_admin()), true);
      String billTotal = AppUtils.formatCurrency(Long.parseLong(data.getTotal_tagihan()), true);
      String fee = AppUtils.formatCurrency(data.getFee().longValue(), true);
      String cashback = AppUtils.formatCurrency(data.getCashback().longValue(), true);
      // Rows in display order: six fixed rows, then one per bill detail item, then Fee, then the
      // premium-only Cashback row. Example: with two detail items and premium on, the list holds 6
      // + 2 + 1 + 1 = 10 rows.
      ArrayList details = CollectionUtils.arrayListOf(new Detail[]{new Detail("No. Pelanggan", data.getNo_pelanggan(), null, Boolean.TRUE, 4, null),
              new Detail("Nama", data.getNama_pelanggan(), null, Boolean.TRUE, 4, null),
              new Detail("Periode", data.getPeriode(), null, Boolean.TRUE, 4, null),
              new Detail("Jumlah Tagihan", billAmount, null, Boolean.TRUE, 4, null),
              new Detail("Biaya Admin", adminFee, null, Boolean.TRUE, 4, null),
              new Detail("Total Tagihan", billTotal, null, Boolean.TRUE, 4, null)});
      Collection billDetails = data.getDetail();
      // A null or empty detail list adds no rows.
      if (billDetails != null && !billDetails.isEmpty()) {
         for (Tagihan tagihan : data.getDetail()) {
            details.add(new Detail(tagihan.getKey(), tagihan.getValue(), null, Boolean.TRUE, 4, null));
         }
      }

      details.add(new Detail("Fee", fee, null, Boolean.TRUE, 4, null));
      // Premium status comes from the application JSON cached in shared preferences under
      // "assets", parsed again on each call.
      String assets = fragment.R().getSharedPreferences("application", 0).getString("assets", "");
      // Premium members also see their cashback
      if ((new Gson()).fromJson(assets, Application.class).getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
         details.add(new Detail("Cashback (Premium)", cashback, null, Boolean.TRUE, 4, null));
      }

      // The amount shown as the total is total_bayar; total_tagihan only appears as a row.
      String total = AppUtils.formatCurrency(data.getTotal_bayar().longValue(), true);
      fragment.getViewModel().totalPayment.setValue(total);
      fragment.getViewModel().details.setValue(details);
      LoadingSheet sheet = fragment.bottomSheet;
      if (sheet != null) {
         Intrinsics.checkNotNullParameter(total, "total");
         // The sheet binding holds the view model set during creation, so setting totalPayment
         // through it writes the same value again; the total text view is also set directly.
         PascabayarSheetBinding sheetBinding = (PascabayarSheetBinding)sheet.content;
         PurchaseViewModel sheetViewModel = sheetBinding.viewModel;
         if (sheetViewModel != null) {
            MutableLiveData totalPayment = sheetViewModel.totalPayment;
            if (totalPayment != null) {
               totalPayment.setValue(total);
            }
         }

         sheetBinding.totalText.setText(total);
      }

      DialogFragment dialogFragment = fragment.bottomSheet;
      if (dialogFragment != null) {
         dialogFragment.show(fragment.Q().getSupportFragmentManager(), "sheet_deposit");
      }
   }

   @Override
   public final void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      BaseBundle arguments = this.S;
      if (arguments != null) {
         arguments.getString("param1");
         arguments.getString("param2");
      }

      Context context = this.R();
      AlertDialogFragment dialogFragment = new AlertDialogFragment(context);
      dialogFragment.init();
      this.loadingDialog = dialogFragment;
      Context sheetContext = this.R();
      PurchaseViewModel viewModel = this.getViewModel();
      // The sheet content is inflated through data binding with the dialog's own inflater and no
      // parent, bound to the shared view model, and only then set as the dialog's content view.
      LoadingSheet sheet = new LoadingSheet(sheetContext, 0);
      LayoutInflater layoutInflater = sheet.dialog.getLayoutInflater();
      int initMarker = PascabayarSheetBinding.initMarker;
      PascabayarSheetBinding sheetBinding = (PascabayarSheetBinding)DataBindingUtil.inflate(2131558476, layoutInflater, null);
      PascabayarSheetBindingImpl sheetBindingImpl = (PascabayarSheetBindingImpl)sheetBinding;
      sheetBindingImpl.viewModel = viewModel;
      // Mark the view model binding dirty and rebind
      synchronized (sheetBindingImpl) {
         sheetBindingImpl.dirtyFlags |= 1L;
      }
      sheetBindingImpl.notifyPropertiesChanged();
      sheetBindingImpl.requestRebind();
      // Keeping the binding as the sheet's content is what lets showInquiry reach its view model
      // and total text.
      sheet.content = sheetBinding;
      sheet.dialog.setContentView(sheetBinding.root);
      sheet.dialog.setOnShowListener(new ShowListener(1));
      sheetBinding.leftButton.setOnClickListener(new SheetClickListener(sheet, 0));
      sheetBinding.rightButton.setOnClickListener(new SheetClickListener(sheet, 1));
      this.bottomSheet = sheet;
      sheet.listener = new ItemClickListener(4, this);
   }

   /**
    * Binds the shared view model before returning the view, so the layout's expressions read it
    * from the start.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      DataBinderMapperImpl mapper = DataBindingUtil.mapper;
      View view = inflater.inflate(2131558523, container, false);
      ViewDataBinding binding = (PascabayarBinding)DataBindingUtil.mapper.b(view, 2131558523);
      View root = null;
      if (binding != null) {
         PurchaseViewModel viewModel = this.getViewModel();
         PascabayarBindingImpl bindingImpl = (PascabayarBindingImpl)binding;
         bindingImpl.viewModel = viewModel;
         // Mark the view model binding dirty and rebind
         synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
         }
         bindingImpl.notifyPropertiesChanged();
         bindingImpl.requestRebind();
      } else {
         binding = null;
      }
      // If the mapper returns no binding, null is returned and the fragment gets no view.
      return binding != null ? binding.root : root;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((CpToolbar)view.findViewById(2131362879)).setActivity(this.Q());
      ((TextView)view.findViewById(2131362834)).setText("Akses Kontak");
      ((CardView)view.findViewById(2131362694)).setOnClickListener(new ClickHandler(4, this));
      MaterialButton button = (MaterialButton)view.findViewById(2131362770);
      // The check button starts disabled; the text watcher installed next is given this fragment
      // and the button.
      button.setEnabled(false);
      TextInputEditText input = (TextInputEditText)view.findViewById(2131362119);
      Intrinsics.checkNotNull(input);
      input.addTextChangedListener(new InputTextWatcher(this, 0, button));
      CpPascabayarSelector selector = (CpPascabayarSelector)view.findViewById(2131362578);
      // The selector starts hidden and is only wired when the host activity is attached and has a
      // fragment manager; otherwise it gets no item listener.
      if (selector != null) {
         selector.setVisibility(8);
         selector.setPurchaseViewModel(this.getViewModel());
         FragmentActivity activity = this.j();
         if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
               selector.setFragmentManager(fragmentManager);
               selector.setOnItemClickListener(new ItemClickHandler(this, input, button, 5, false));
            }
         }
      }

      // The card starts hidden; a SelectorTask holding the card, the selector (null if the layout
      // lacks it) and this fragment runs on each loading change.
      View card = (CardView)view.findViewById(2131362033);
      if (card != null) {
         card.setVisibility(8);
         LiveData loading = this.getViewModel().loading;
         SelectorTask selectorTask = new SelectorTask(card, selector, this, 3);
         loading.observe(this.getViewLifecycleOwner(), new LiveDataObserver(selectorTask, 5));
      }

      LiveData status = this.getViewModel().status;
      LifecycleOwner viewOwner = this.getViewLifecycleOwner();
      ViewObserver viewObserver = new ViewObserver(view, 0);
      // Status is observed with this view as owner, so the observer ends with the view.
      status.observe(viewOwner, new LiveDataObserver(viewObserver, 5));
      ((MaterialButton)view.findViewById(2131362770)).setOnClickListener(new ClickDispatcher(this, 5, input));
      // Products are requested for the view model's categoryId. The coroutine runs in the view
      // model's scope, so it keeps running if only the view is destroyed and is cancelled when the
      // view model is cleared.
      JsonObject body = new JsonObject();
      body.addProperty("category_id", this.getViewModel().categoryId);
      PurchaseViewModel viewModel = this.getViewModel();
      AccountViewModel accountViewModel = this.getAccountViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PascabayarProductCoroutine(viewModel, accountViewModel, body, null));
   }

   /** The bill sheet, as the check-bill button names it. */
   public final LoadingSheet getDepositSheet() {
      return this.bottomSheet;
   }

   /**
    * The Lazy builds the PurchaseViewModel from the three PascabayarStoreProvider factories on
    * first read and returns the same instance afterwards.
    */
   public final PurchaseViewModel getViewModel() {
      return (PurchaseViewModel)this.viewModel$delegate.getValue();
   }
}
