/*
 * Handles two voucher actions, chosen by mode, for the row at a position captured when the lambda
 * is made. Mode 0 confirms a delete: given the dialog, it removes that row from the manage
 * fragment's adapter, refreshes the rows from there down, reports the new count to the fragment
 * and closes the dialog. Any other mode passes the row's item and the chosen Account to the
 * adapter's callback as an AccountTask. Because the position is fixed, the lambda must run before
 * other rows shift, or it acts on another item or goes out of range.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.account.tasks.AccountTask;
import app.adapter.VoucherAdapter;

import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;

import java.util.ArrayList;

public final class VoucherActionLambda extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;
    public final int position;

    public VoucherActionLambda(int position, int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentMode = this.mode;
        Object target = this.owner;
        int index = this.position;
        switch (currentMode) {
            case 0:
                android.app.Dialog dialog = (android.app.Dialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "it");
                ManageVoucherFragment manageVoucherFragment = (ManageVoucherFragment) target;
                VoucherAdapter voucherAdapter = manageVoucherFragment.adapter;
                if (voucherAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                    throw null;
                }
                ArrayList arrayList = (ArrayList) voucherAdapter.items;
                // remove(int) throws IndexOutOfBoundsException when the captured position is no
                // longer in the list.
                arrayList.remove(index);
                voucherAdapter.notifyItemRangeRemoved(index, 1);
                // Rebinds rows from the removed index onward, so rows below it pick up their new
                // positions.
                voucherAdapter.notifyItemRangeChanged(index, arrayList.size(), null);
                VoucherAdapter currentAdapter = manageVoucherFragment.adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                    throw null;
                }
                // The count passed is the list size after removal, for example 4 after deleting
                // one of 5.
                manageVoucherFragment.updateVoucherCount(((ArrayList) currentAdapter.items).size());
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Account account = (Account) obj;
                Intrinsics.checkNotNullParameter(account, "it");
                VoucherAdapter accountAdapter = (VoucherAdapter) target;
                // The item is read at the captured position when the call runs, not when the
                // lambda was made.
                Object item = ((ArrayList) accountAdapter.items).get(index);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                ((AccountTask) accountAdapter.callback).invoke(item, account);
                return Unit.INSTANCE;
        }
    }
}
