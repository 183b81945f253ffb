package app.purchase;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

/**
 * Mode 0 launches a pending Intent through activityResultLauncher. Any other mode handles the back
 * press.
 */
public final class PurchaseActivityLambda extends Z5.j_2 implements Y5.l_2 {
    public final int mode;
    public final PurchaseActivity activity;

    public PurchaseActivityLambda(PurchaseActivity purchaseActivity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = purchaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentMode = this.mode;
        PurchaseActivity purchaseActivity = this.activity;
        M5.k_2 unitValue = M5.k_2.a;
        switch (currentMode) {
            case 0:
                Intent intent = (Intent) obj;
                if (intent != null) {
                    purchaseActivity.activityResultLauncher.a(intent);
                    // pendingResult is reset to null after the launch. A null value launches
                    // nothing.
                    purchaseActivity.getPurchaseViewModel().pendingResult.l(null);
                }
                return unitValue;
            default:
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                Z5.i_2.f("$this$addCallback", callback);
                int ignoredPage = PurchaseActivity.defaultPage;
                // A stored resultIntent is returned as RESULT_OK and closes the activity.
                // Otherwise the activity finishes only when navController.j() returns false; a
                // null navController finishes nothing.
                if (purchaseActivity.getPurchaseViewModel().resultIntent != null) {
                    purchaseActivity.setResult(-1, purchaseActivity.getPurchaseViewModel().resultIntent);
                    purchaseActivity.finish();
                } else {
                    T0.y_2 navController = purchaseActivity.navController;
                    if (navController != null && !navController.j()) {
                        purchaseActivity.finish();
                    }
                }
                return unitValue;
        }
    }
}
