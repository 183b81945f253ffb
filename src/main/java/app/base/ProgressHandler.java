package app.base;

import android.view.View;

import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows the activity's loading overlay while its loading value is true. */
public final class ProgressHandler implements Function1<Object, Unit> {
    public final boolean enabled;
    public final PurchaseActivity activity;

    public ProgressHandler(boolean enabled, PurchaseActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object loading) {
        if (enabled && activity.overlayView != null) {
            activity.overlayView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
