/*
 * Drives a purchase page that takes a typed number and a nominal, fetches operator data for the
 * view model's prefix and category, and holds the account and inquiry results for later steps.
 * During creation it builds the loading dialog and sheet, loads the account and picks one of two
 * picker dialogs by the premium flag in the cached application JSON. onCreateView binds the layout
 * to the shared PurchaseViewModel; onViewCreated wires the input, the nominal and product
 * selectors, the card and the status view to LiveData observed with the view's lifecycle, then
 * launches OperatorFetchCoroutine. The inquiry reply and its rows are written only through their
 * setters.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.clicks.LiveDataObserver;
import listener.ButtonClickHandler;

import task.VisibilityTask;

import app.purchase.AccountDialogResultLambda;
import app.purchase.ButtonEnableLambda;
import app.purchase.PostpaidActivityStoreLambda;
import app.purchase.OperatorFetchCoroutine;
import app.purchase.PurchaseViewModel;
import app.purchase.InputTextWatcher;
import purchase.ViewObserver;

import binding.ViewDataBinding;

import kotlin.jvm.internal.Reflection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapperImpl;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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

import id.lanmerio.whitelabel.component.CpNominalSelector;
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ResponseOmniinquiry;

import java.util.ArrayList;

import layout.PrabayarBinding;
import layout.PrabayarBindingImpl;

import app.AppConfig;
import app.AppUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

import resource.ResourceUtils;

import dialog.PickerDialog;

import app.radio.ui.ClickHandler;

import item.ItemClickListener;

import app.ui.handlers.PrabayarLayoutListener;
import app.ui.handlers.PrabayarSelectorAction;

import task.SelectorTask;

import runtime.Holder;
import kotlin.jvm.internal.Intrinsics;

import binding.DataBindingUtil;

import config.Config;

import action.ActionListener;

import kotlinx.coroutines.BuildersKt;

public final class PurchasePrabayarPostpaidFragment extends BaseFragment {
   public AlertDialogFragment loadingDialog;
   public LoadingSheet bottomSheet;
   public Account account;
   public ResponseOmniinquiry omniInquiry;
   public ArrayList items;
   public Group contentGroup;
   public String pendingValue;
   /**
    * One of two dialogs built during creation; both report back through AccountDialogResultLambda,
    * with 0 for the premium variant and 1 otherwise.
    */
   public PickerDialog pickerDialog;

   /** The inquiry's reply, its rows and the account, under the names the inquiry step uses. */
   public final ResponseOmniinquiry getDataInquiry() {
      return this.omniInquiry;
   }

   public final void setDataInquiry(ResponseOmniinquiry inquiry) {
      this.omniInquiry = inquiry;
   }

   public final ArrayList<id.lanmerio.whitelabel.data.entities.Detail> getItemInquiry() {
      return this.items;
   }

   public final void setItemInquiry(ArrayList<id.lanmerio.whitelabel.data.entities.Detail> rows) {
      this.items = rows;
   }

   public final Account getUserInfo() {
      return this.account;
   }
   /**
    * The Lazy builds the PurchaseViewModel from the three PostpaidActivityStoreLambda factories on
    * first read and returns the same instance afterwards.
    */
   public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PostpaidActivityStoreLambda(this, 0), new PostpaidActivityStoreLambda(this, 1), new PostpaidActivityStoreLambda(this, 2));

   /**
    * Builds the dialog and sheet, loads the account, then reads the premium flag to pick the
    * picker dialog.
    */
   @Override
   public final void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      AlertDialogFragment dialogFragment = new AlertDialogFragment(this.R());
      dialogFragment.init();
      this.loadingDialog = dialogFragment;
      this.bottomSheet = new LoadingSheet(this.R());
      // Here the sheet's content is an ActionListener wrapping this fragment, not a binding, and
      // nothing in this class shows the sheet.
      this.bottomSheet.content = new ActionListener(4, this);

      // Cached account JSON first, else AppUtils.currentAccount(); checkNotNullExpressionValue
      // throws if Gson parses that JSON to null.
      if (this.getAccountViewModel().accountJson != null) {
         Object parsed = (new Gson()).fromJson(this.getAccountViewModel().accountJson, Account.class);
         Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
         this.account = (Account)parsed;
      } else {
         Config config = AppConfig.INSTANCE;
         this.account = AppUtils.currentAccount();
      }

      // The application JSON is read from the host activity's "application" preferences under
      // "assets".
      String assets = this.Q().getSharedPreferences("application", 0).getString("assets", "");
      Application application = (new Gson()).fromJson(assets, Application.class);
      // The plain dialog's title, message, icon and button text are loaded even when the premium
      // branch is taken; the premium branch loads its own set, with the same title string and icon
      // but another message and positive text, plus a negative button.
      String title = this.getString(2132017253);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      String message = this.getString(2132017256);
      Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
      Drawable icon = ResourceUtils.getDrawable(this.R(), 2131231065);
      String positiveText = this.getString(2132017252);
      Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
      // Premium members get the dialog variant with a second button
      if (application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
         String premiumTitle = this.getString(2132017253);
         Intrinsics.checkNotNullExpressionValue(premiumTitle, "getString(...)");
         String premiumMessage = this.getString(2132017257);
         Intrinsics.checkNotNullExpressionValue(premiumMessage, "getString(...)");
         Drawable premiumIcon = ResourceUtils.getDrawable(this.R(), 2131231065);
         String premiumPositiveText = this.getString(2132017255);
         Intrinsics.checkNotNullExpressionValue(premiumPositiveText, "getString(...)");
         String premiumNegativeText = this.getString(2132017250);
         Intrinsics.checkNotNullExpressionValue(premiumNegativeText, "getString(...)");
         this.pickerDialog = AppUtils.createPremiumPickerDialog(this.R(), premiumTitle, premiumMessage, premiumIcon, premiumPositiveText, premiumNegativeText, new AccountDialogResultLambda(this, 0));
      } else {
         this.pickerDialog = AppUtils.createPickerDialog(this.R(), title, message, icon, positiveText, new AccountDialogResultLambda(this, 1));
      }

   }

   /**
    * Binds the shared view model before returning the view, so the layout's expressions read it
    * from the start.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      DataBinderMapperImpl mapper = DataBindingUtil.mapper;
      View view = inflater.inflate(2131558525, container, false);
      ViewDataBinding binding = (PrabayarBinding)DataBindingUtil.mapper.b(view, 2131558525);
      View root = null;
      if (binding != null) {
         PurchaseViewModel viewModel = this.getViewModel();
         PrabayarBindingImpl bindingImpl = (PrabayarBindingImpl)binding;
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
   public final void D() {
      // removeObservers drops only observers whose owner is this fragment. The observers added in
      // onViewCreated have this view's lifecycle as owner and end with it.
      this.q0 = true;
      this.getViewModel().products.removeObservers(this);
      this.getViewModel().status.removeObservers(this);
      this.getViewModel().nominal.removeObservers(this);
      this.getViewModel().selection.removeObservers(this);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      ((CpToolbar)view.findViewById(2131362879)).setActivity(this.Q());
      ((ImageView)view.findViewById(2131362268)).setOnClickListener(new ClickHandler(5, this));
      MaterialButton button = (MaterialButton)view.findViewById(2131362770);
      // The buy button starts disabled; the text watcher, the nominal selector callback and the
      // nominal observer are each given the button.
      button.setEnabled(false);
      TextInputEditText input = (TextInputEditText)view.findViewById(2131362119);
      CpNominalSelector nominalSelector = (CpNominalSelector)view.findViewById(2131362534);
      Intrinsics.checkNotNull(input);
      input.addTextChangedListener(new InputTextWatcher(this, 2, button));
      if (nominalSelector != null) {
         // Selector changes and the view model's nominal LiveData each feed a ButtonEnableLambda
         // holding this fragment, the same button and the same input; the constructor argument
         // order differs between the two.
         nominalSelector.setOnNominalChanged(new ButtonEnableLambda(this, button, input));
      }

      LiveData nominal = this.getViewModel().nominal;
      LifecycleOwner viewOwner = this.getViewLifecycleOwner();
      ButtonEnableLambda enableLambda = new ButtonEnableLambda(input, this, button);
      nominal.observe(viewOwner, new LiveDataObserver(enableLambda, 7));
      CpPrabayarSelector prabayarSelector = (CpPrabayarSelector)view.findViewById(2131362604);
      if (prabayarSelector != null) {
         // The selector starts hidden and is wired only when the host activity and its fragment
         // manager exist.
         prabayarSelector.setVisibility(8);
         prabayarSelector.setPurchaseViewModel(this.getViewModel());
         FragmentActivity hostActivity = this.j();
         if (hostActivity != null) {
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
               prabayarSelector.fragmentManager = fragmentManager;
               // One Holder is shared by the selector's global layout listener and the
               // SelectorTask on the price observer, so state one of them stores is seen by the
               // other.
               Holder holder = new Holder();
               ViewTreeObserver viewTreeObserver = prabayarSelector.getViewTreeObserver();
               if (viewTreeObserver != null) {
                  viewTreeObserver.addOnGlobalLayoutListener(new PrabayarLayoutListener(prabayarSelector, holder, 1));
               }

               // Each of the three observers reads the selector's purchaseViewModel afresh and is
               // skipped when it or its LiveData is null.
               PurchaseViewModel selectorViewModel = prabayarSelector.purchaseViewModel;
               if (selectorViewModel != null) {
                  LiveData loading = selectorViewModel.loading;
                  if (loading != null) {
                     PrabayarSelectorAction loadingAction = new PrabayarSelectorAction(prabayarSelector, 2);
                     loading.observe(viewOwner, new LiveDataObserver(loadingAction, 18));
                  }
               }

               PurchaseViewModel priceViewModel = prabayarSelector.purchaseViewModel;
               if (priceViewModel != null) {
                  LiveData price = priceViewModel.price;
                  if (price != null) {
                     SelectorTask selectorTask = new SelectorTask(prabayarSelector, holder, this, 10);
                     // Loading, price and amount are observed with this view as owner.
                     price.observe(viewOwner, new LiveDataObserver(selectorTask, 18));
                  }
               }

               PurchaseViewModel amountViewModel = prabayarSelector.purchaseViewModel;
               if (amountViewModel != null) {
                  LiveData amount = amountViewModel.amount;
                  if (amount != null) {
                     PrabayarSelectorAction amountAction = new PrabayarSelectorAction(prabayarSelector, 3);
                     amount.observe(viewOwner, new LiveDataObserver(amountAction, 18));
                  }
               }

               // Product picks on the selector go to this fragment through an ItemClickListener.
               prabayarSelector.setOnItemClickListener(new ItemClickListener(5, this));
            }
         }
      }

      // checkNotNullExpressionValue throws if the layout lacks this view, whereas a missing
      // selector or card is just skipped.
      View groupView = view.findViewById(2131362329);
      Intrinsics.checkNotNullExpressionValue(groupView, "findViewById(...)");
      this.contentGroup = (Group)groupView;
      View card = (CardView)view.findViewById(2131362033);
      if (card != null) {
         // The card starts hidden; a VisibilityTask holding the card and this fragment runs on
         // each selection change.
         card.setVisibility(8);
         LiveData selection = this.getViewModel().selection;
         VisibilityTask visibilityTask = new VisibilityTask(card, 3, this);
         selection.observe(viewOwner, new LiveDataObserver(visibilityTask, 7));
      }

      LiveData status = this.getViewModel().status;
      ViewObserver viewObserver = new ViewObserver(view, 1);
      // Status is observed with the view's lifecycle too, so this observer ends with the view
      // rather than in the observer removal done for the fragment.
      status.observe(viewOwner, new LiveDataObserver(viewObserver, 7));
      ((MaterialButton)view.findViewById(2131362770)).setOnClickListener(new ButtonClickHandler(nominalSelector, this, input, 1));
      // The operator request carries the view model's prefix and categoryId. It runs in the view
      // model's scope, outliving the view and ending when the view model is cleared.
      JsonObject body = new JsonObject();
      body.addProperty("prefix", this.getViewModel().prefix);
      body.addProperty("category_id", this.getViewModel().categoryId);
      PurchaseViewModel viewModel = this.getViewModel();
      AccountViewModel accountViewModel = this.getAccountViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OperatorFetchCoroutine(viewModel, accountViewModel, body, null));
   }

   public final PurchaseViewModel getViewModel() {
      return (PurchaseViewModel)this.viewModel$delegate.getValue();
   }
}
