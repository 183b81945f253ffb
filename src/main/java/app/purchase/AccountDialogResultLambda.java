/*
 * Handles the Boolean result of the picker dialog opened from the prabayar-postpaid purchase
 * fragment. Both types close the fragment's pickerDialog when it is set. Type 0 also acts on a
 * true result: it builds an Intent for AccountActivity that carries the purchase tab id, token and
 * userInfoString, and hands it to the view model's activityIntent instead of starting the activity
 * itself.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.account.AccountActivity;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

import dialog.PickerDialog;

public final class AccountDialogResultLambda extends Lambda implements Function1 {

    /**
     * Fixed at construction: 0 may open the account page, and any other value only dismisses the
     * dialog.
     */
    public final int type;
    public final PurchasePrabayarPostpaidFragment fragment;

    public AccountDialogResultLambda(PurchasePrabayarPostpaidFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Unboxing throws if the result is null or not a Boolean, and the same holds for
                // the other type.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PickerDialog pickerDialog = this.fragment.pickerDialog;
                if (pickerDialog != null) {
                    pickerDialog.dismiss();
                }
                if (booleanValue) {
                    Intent intent = new Intent(this.fragment.getContext(), AccountActivity.class);
                    intent.putExtra("page", R.id.accountTabPembelian);
                    intent.putExtra("token", this.fragment.getAccount().token);
                    intent.putExtra("userInfoString", this.fragment.getAccount().userInfoString);
                    this.fragment.getViewModel().activityIntent.setValue(intent);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                PickerDialog openDialog = this.fragment.pickerDialog;
                if (openDialog != null) {
                    openDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
