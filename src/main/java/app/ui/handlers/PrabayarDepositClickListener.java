/*
 * Handles clicks on a CpPrabayarSelector by binding the selector's DropdownSheet to its context
 * and PurchaseViewModel, then showing it through the selector's FragmentManager under the tag
 * "sheet_deposit". Both kind values run the same steps. A click does nothing unless the fragment
 * manager and sheet are set and the sheet's t() returns false.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import sheet.DropdownSheet;

import id.lanmerio.whitelabel.component.CpPrabayarSelector;

public final class PrabayarDepositClickListener implements View.OnClickListener {
    // Selects which of the merged handlers this instance runs.
    public final int kind;
    /**
     * Its fragmentManager, dropdownSheet and view model are read at click time, so changes made to
     * those fields after this listener is built still take effect.
     */
    public final CpPrabayarSelector selector;

    public PrabayarDepositClickListener(CpPrabayarSelector cpPrabayarSelector, int i) {
        this.kind = i;
        this.selector = cpPrabayarSelector;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CpPrabayarSelector cpPrabayarSelector = this.selector;
                // Throws a NullPointerException for a null selector before any field is read.
                Intrinsics.checkNotNullParameter(cpPrabayarSelector, "this$0");
                FragmentManager fragmentManager = cpPrabayarSelector.fragmentManager;
                if (fragmentManager != null) {
                    DropdownSheet fragment = cpPrabayarSelector.dropdownSheet;
                    // Clicks made while the fragment manager or sheet is null, or while t()
                    // returns true, are ignored with no feedback.
                    if (fragment != null && !fragment.t()) {
                        DropdownSheet sheet = cpPrabayarSelector.dropdownSheet;
                        if (sheet != null) {
                            Context context = cpPrabayarSelector.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            // Binding comes before show, so the sheet receives the current context
                            // and view model before it is displayed.
                            sheet.bind(context, cpPrabayarSelector.getPurchaseViewModel());
                        }
                        DialogFragment dialog = cpPrabayarSelector.dropdownSheet;
                        if (dialog != null) {
                            // The fragment manager records the shown dialog under the
                            // "sheet_deposit" tag.
                            dialog.show(fragmentManager, "sheet_deposit");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                CpPrabayarSelector cpPrabayarSelector2 = this.selector;
                // Same guards, order and tag as kind 0, reading the same selector fields.
                Intrinsics.checkNotNullParameter(cpPrabayarSelector2, "this$0");
                FragmentManager fragmentManager2 = cpPrabayarSelector2.fragmentManager;
                if (fragmentManager2 != null) {
                    DropdownSheet fragment2 = cpPrabayarSelector2.dropdownSheet;
                    if (fragment2 != null && !fragment2.t()) {
                        DropdownSheet sheet2 = cpPrabayarSelector2.dropdownSheet;
                        if (sheet2 != null) {
                            Context context2 = cpPrabayarSelector2.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                            sheet2.bind(context2, cpPrabayarSelector2.getPurchaseViewModel());
                        }
                        DialogFragment dialog2 = cpPrabayarSelector2.dropdownSheet;
                        if (dialog2 != null) {
                            dialog2.show(fragmentManager2, "sheet_deposit");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
