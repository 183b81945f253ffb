/*
 * Click listener bound to a JadwalSholatFragment that closes the fragment's bottom sheet. The type
 * chosen at construction picks a handler in onClick, but both handlers do the same dismissal, so
 * every type behaves alike. JadwalSholatLambda uses type 1 for the sheet it shows after a failed
 * location lookup.
 */
package app.clicks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.sheet.BottomSheetHelper;

import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final JadwalSholatFragment fragment;

    public DismissClickListener(JadwalSholatFragment jadwalSholatFragment, int type) {
        this.type = type;
        this.fragment = jadwalSholatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                handleFirstClick(view);
                break;
            default:
                handleOtherClick(view);
                break;
        }
    }

    private final void handleOtherClick(View view) {
        BottomSheetHelper bottomSheetDialog = this.fragment.bottomSheetDialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        } else {
            // A null bottomSheetDialog means the fragment has not set its sheet yet; this call
            // throws an exception naming that property, so the click fails instead of silently
            // doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
            throw null;
        }
    }

    private final void handleFirstClick(View view) {
        BottomSheetHelper bottomSheetDialog = this.fragment.bottomSheetDialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
            throw null;
        }
    }
}
