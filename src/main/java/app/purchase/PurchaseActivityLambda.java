/*
 * Function object for two purchase activity callbacks chosen by mode. Mode 0 observes a navigation
 * intent: a non-null one is launched through the activity's result launcher, then
 * navigationLiveData is reset to null so the same intent is not launched again when observed
 * later. Any other mode handles back presses. A pending result intent is returned with RESULT_OK
 * and the activity finishes. Otherwise the NavController pops, and the activity finishes once
 * nothing is left to pop.
 */
package app.purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

public final class PurchaseActivityLambda extends Lambda implements Function1 {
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
        Unit unitValue = Unit.INSTANCE;
        switch (currentMode) {
            case 0:
                Intent intent = (Intent) obj;
                if (intent != null) {
                    purchaseActivity.activityResultLauncher.launch(intent);
                    purchaseActivity.getPurchaseViewModel().navigationLiveData.setValue(null);
                }
                return unitValue;
            default:
                OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                int ignoredPage = PurchaseActivity.defaultPage;
                if (purchaseActivity.getPurchaseViewModel().resultIntent != null) {
                    purchaseActivity.setResult(-1, purchaseActivity.getPurchaseViewModel().resultIntent);
                    purchaseActivity.finish();
                } else {
                    NavController navController = purchaseActivity.navController;
                    // With no NavController set, the back press does nothing here.
                    if (navController != null && !navController.popBackStack()) {
                        purchaseActivity.finish();
                    }
                }
                return unitValue;
        }
    }
}
