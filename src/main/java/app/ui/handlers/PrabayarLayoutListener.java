/*
 * On every global layout pass, copies the result of CpPrabayarSelector.isKeyboardVisible into a
 * shared BooleanRef, so any code holding the same ref can read the latest keyboard state. Both
 * kind values behave alike.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Ref;

import android.view.ViewTreeObserver;

import id.lanmerio.whitelabel.component.CpPrabayarSelector;

public final class PrabayarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which of the merged handlers this instance runs.
    public final int kind;
    /**
     * Shared with whoever built this listener; its element is overwritten on each pass and never
     * read here.
     */
    public final BooleanRef callback;
    public final CpPrabayarSelector selector;

    public PrabayarLayoutListener(CpPrabayarSelector cpPrabayarSelector, BooleanRef booleanRef, int i) {
        this.kind = i;
        this.selector = cpPrabayarSelector;
        this.callback = booleanRef;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        BooleanRef booleanRef = this.callback;
        CpPrabayarSelector cpPrabayarSelector = this.selector;
        switch (this.kind) {
            case 0:
                int i = CpPrabayarSelector.initMarker;
                // Both outcomes write element, so a stale true is cleared as soon as a later pass
                // reports false.
                if (CpPrabayarSelector.isKeyboardVisible(cpPrabayarSelector)) {
                    booleanRef.element = true;
                    return;
                } else {
                    booleanRef.element = false;
                    return;
                }
            default:
                int i2 = CpPrabayarSelector.initMarker;
                if (CpPrabayarSelector.isKeyboardVisible(cpPrabayarSelector)) {
                    booleanRef.element = true;
                    return;
                } else {
                    booleanRef.element = false;
                    return;
                }
        }
    }
}
