package sheet;

import android.content.Context;

import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import base.BaseSheetFragment;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.modelnetwork.Account;

/**
 * A bottom sheet that the purchase pages fill before showing: its dialog exists from the start, so
 * its content can be set up at once; content is the page's payment step, listener what the page
 * put in it.
 */
public class LoadingSheet extends BaseSheetFragment {
    public final int kind;
    public Object content;
    public Object listener;

    public LoadingSheet(Context context) {
        this(context, 0);
    }

    public LoadingSheet(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    public final BottomSheetDialog getSheetDialog() {
        return dialog;
    }

    /** Whether the sheet is added to its fragment manager. */
    public final boolean t() {
        return isAdded();
    }

    /** The prepaid-postpaid page's name for setData. */
    public final void setSheetData(Account account, List<Detail> details, Long price, String invoice, String message) {
        setData(account, details, price, invoice, message);
    }

    public final void b0(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** Shows an order to pay: its details, its price and a PIN field; paying goes to content. */
    public final void setData(Account account, List<Detail> details, Long price, String invoice, String extra) {
        PaymentSheets.fill(this, details, price, invoice);
    }
}
