/*
 * Lazily supplies the activity's own view model factory, store or creation extras, one per mode,
 * so the purchase view model is scoped to the activity. Mode 0 gives the factory, 1 the store and
 * any other value the extras. This order differs from FragmentStoreProvider's.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

public final class PurchaseViewModelLambda extends Lambda implements Function0 {
    public final int mode;
    public final PurchaseActivity activity;

    public PurchaseViewModelLambda(PurchaseActivity purchaseActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = purchaseActivity;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        PurchaseActivity purchaseActivity = this.activity;
        switch (currentMode) {
            case 0:
                return purchaseActivity.getDefaultViewModelProviderFactory();
            case 1:
                return purchaseActivity.getViewModelStore();
            default:
                return purchaseActivity.getDefaultViewModelCreationExtras();
        }
    }
}
