/*
 * Click handler for the three document choices on the verification request screen. Kind 0 passes
 * "KTP", kind 1 "Selfie" and any other value "Dokumen" to selectDocumentType. The kind given at
 * construction fixes which label a button selects.
 */
package account.actions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import id.lanmerio.whitelabel.view.account.VerifyRequestFragment;

public final class VerifyRequestDocumentClickListener implements View.OnClickListener {
    public final int kind;
    public final VerifyRequestFragment fragment;

    public VerifyRequestDocumentClickListener(VerifyRequestFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                VerifyRequestFragment fragment = this.fragment;
                // Throws NullPointerException if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectDocumentType("KTP");
                return;
            case 1:
                VerifyRequestFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.selectDocumentType("Selfie");
                return;
            // Values above 1, and negatives, all land here.
            default:
                VerifyRequestFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                fragment3.selectDocumentType("Dokumen");
                return;
        }
    }
}
