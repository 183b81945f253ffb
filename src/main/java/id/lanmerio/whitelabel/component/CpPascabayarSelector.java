/*
 * Holds a PascabayarAdapter and an operator sheet and connects them to a PurchaseViewModel
 * supplied from outside. Picking an operator in the sheet writes it into the view model's
 * selectedOperator. setFragmentManager starts observing the view model's loading and
 * pascabayarList LiveData, so setPurchaseViewModel has to be called first.
 */
package id.lanmerio.whitelabel.component;

import app.clicks.LiveDataObserver;

import app.purchase.PurchaseViewModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.ui.handlers.PascabayarSelectorAction;

import pascabayar.ItemClickListener;
import pascabayar.PascabayarAdapter;

import callbacks.SelectionCallback;

public final class CpPascabayarSelector extends ConstraintLayout {
   public PurchaseViewModel purchaseViewModel;
   public final PascabayarAdapter adapter;
   public ItemClickListener onItemClickListener;
   public FragmentManager fragmentManager;
   /** The operator sheet that a tap on the selector opens. */
   public app.sheet.OperatorSheetFragment operatorSheet;

   public CpPascabayarSelector(Context context, AttributeSet attrs) {
      super(context, attrs);
      View.inflate(this.getContext(), 2131558443, this);
      Context viewContext = this.getContext();
      PascabayarAdapter it = new PascabayarAdapter(viewContext, 1);
      this.adapter = it;
      // The adapter's selection callback is built on this selector.
      it.onItemSelected = new SelectionCallback(17, this);
      this.operatorSheet = new app.sheet.OperatorSheetFragment(viewContext);
      this.operatorSheet.onItemClickListener = (operator.OperatorListener) operator -> {
         // Checked at selection time, so a choice made before a view model is set is dropped.
         if (this.purchaseViewModel != null) {
            this.purchaseViewModel.selectedOperator.setValue(operator);
         }
      };
   }

   public final PurchaseViewModel getPurchaseViewModel() {
      return this.purchaseViewModel;
   }

   public final void setFragmentManager(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
      // With no view model yet, only the manager is stored and nothing is observed.
      PurchaseViewModel viewModel = this.purchaseViewModel;
      if (viewModel != null) {
         LiveData dataLiveData = viewModel.loading;
         if (dataLiveData != null) {
            // Action variant 0 handles the loading state and variant 1 the products.
            PascabayarSelectorAction dataAction = new PascabayarSelectorAction(this, 0);
            // observeForever has no lifecycle owner, so the observers stay registered until
            // removed, and each call to this method adds another pair.
            dataLiveData.observeForever(new LiveDataObserver(dataAction, 17));
         }
      }

      viewModel = this.purchaseViewModel;
      if (viewModel != null) {
         LiveData errorLiveData = viewModel.pascabayarList;
         if (errorLiveData != null) {
            PascabayarSelectorAction errorAction = new PascabayarSelectorAction(this, 1);
            errorLiveData.observeForever(new LiveDataObserver(errorAction, 17));
         }
      }

   }

   public final void setOnItemClickListener(ItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
   }

   public final void setPurchaseViewModel(PurchaseViewModel purchaseViewModel) {
      // Only stores the reference. Observers are added by setFragmentManager, and the sheet
      // listener reads this field when an operator is chosen.
      this.purchaseViewModel = purchaseViewModel;
   }
}
