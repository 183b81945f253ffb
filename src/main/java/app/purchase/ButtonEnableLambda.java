/*
 * Enables the purchase button only when three things are present: a destination longer than one
 * character, a nominal, and the product side. One instance handles nominal changes (type 0) and
 * another handles product changes (type 1). They share the nominal through the fragment's
 * pendingValue, which type 0 writes and type 1 reads, so a nominal must arrive before a product
 * can enable the button.
 */
package app.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarPostpaidFragment;

public final class ButtonEnableLambda extends Lambda implements Function1, listeners.NominalChangeListener {

    public final int type;
    public final MaterialButton purchaseButton;
    public final PurchasePrabayarPostpaidFragment fragment;
    public final TextInputEditText destinationInput;

    /**
     * This parameter order builds the nominal watcher (type 0); the other order builds the product
     * watcher (type 1).
     */
    public ButtonEnableLambda(PurchasePrabayarPostpaidFragment fragment, MaterialButton purchaseButton, TextInputEditText destinationInput) {
        super(1);
        this.type = 0;
        this.fragment = fragment;
        this.purchaseButton = purchaseButton;
        this.destinationInput = destinationInput;
    }

    public ButtonEnableLambda(TextInputEditText destinationInput, PurchasePrabayarPostpaidFragment fragment, MaterialButton purchaseButton) {
        super(1);
        this.type = 1;
        this.destinationInput = destinationInput;
        this.fragment = fragment;
        this.purchaseButton = purchaseButton;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                String value = (String) obj;
                PurchasePrabayarPostpaidFragment fragment = this.fragment;
                fragment.pendingValue = value;
                boolean enabled = false;
                // Only the products list having a value is checked here, not a chosen product. A
                // value of only spaces passes this length test but fails type 1's isBlank test, so
                // the two paths can disagree on it.
                if (value != null && value.length() != 0 && fragment.getViewModel().products.getValue() != null) {
                    CharSequence text = this.destinationInput.getText();
                    // Two or more characters are needed, so "0" keeps the button off and "08"
                    // allows it.
                    if ((text != null ? text.length() : 0) > 1) {
                        enabled = true;
                    }
                }
                this.purchaseButton.setEnabled(enabled);
                return Unit.INSTANCE;
            }
            default: {
                Product product = (Product) obj;
                CharSequence text = this.destinationInput.getText();
                int length = text != null ? text.length() : 0;
                String value;
                if (length > 1 && product != null && (value = this.fragment.pendingValue) != null && !kotlin.text.StringsKt.isBlank(value)) {
                    this.purchaseButton.setEnabled(true);
                } else {
                    this.purchaseButton.setEnabled(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
