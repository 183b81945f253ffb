/*
 * Builds a product picker view. It inflates its layout, fills in the title and hint texts, and
 * creates a dropdown sheet whose select callback holds this view. The purchase view model and the
 * item click listener start as null and are attached from outside after construction. The static
 * keyboard check works on any view and needs no instance.
 */
package id.lanmerio.whitelabel.component;

import app.purchase.PurchaseViewModel;

import selector.SelectorCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import id.lanmerio.whitelabel.R;

import sheet.DropdownSheet;
import sheet.OnItemClickListener;

public final class CpPrabayarSelector extends ConstraintLayout {
    /** A static the click handlers read; the selector keeps no other state of its class. */
    public static final int initMarker = 0;

    public final DropdownSheet dropdownSheet;
    public PurchaseViewModel purchaseViewModel;
    public FragmentManager fragmentManager;
    public static final int DEFAULT_STATE = 0;
    public OnItemClickListener onItemClickListener;

    public CpPrabayarSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Inflating with this view as root adds the layout's children to it, so the lookups below
        // search them. A missing id yields null, and that text is then left unset.
        inflate(getContext(), 2131558445, this);
        TextView textView = findViewById(R.id.productSelectorText);
        if (textView != null) {
            textView.setText("Produk");
        }

        TextView textView2 = findViewById(R.id.productSelectorHint);
        if (textView2 != null) {
            textView2.setText("Pilih Operator");
        }

        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The sheet is built once per view from its own context and is final, so the select
        // listener set below is the only one this class ever gives it.
        this.dropdownSheet = new DropdownSheet(context2, 2);

        this.dropdownSheet.onSelectListener = new SelectorCallback(18, this);
    }

    public final PurchaseViewModel getPurchaseViewModel() {
        return this.purchaseViewModel;
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
    }

    // True when the visible frame is shorter than the root view by more than 15%, i.e. the soft keyboard is shown.
    public static boolean isKeyboardVisible(View v) {
        // Example: a root height of 2000 and a visible bottom of 1600 give 400, which is above 300
        // (15% of 2000), so the result is true. A bottom of 1800 gives 200 and false.
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        int screenHeight = v.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15;
    }

    public final void setPurchaseViewModel(PurchaseViewModel purchaseViewModel) {
        this.purchaseViewModel = purchaseViewModel;
    }
}
