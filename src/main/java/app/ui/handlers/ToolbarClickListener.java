package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.transfer.TransferNavigation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    // Selects which of the merged handlers this instance runs.
    public final int kind;
    public final CpToolbar toolbar;

    public ToolbarClickListener(CpToolbar cpToolbar, int i) {
        this.kind = i;
        this.toolbar = cpToolbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v2) {
        switch (this.kind) {
            case 0:
                CpToolbar cpToolbar = this.toolbar;
                int i = CpToolbar.initMarker;
                // Throws a NullPointerException for a null toolbar before any field is read.
                Intrinsics.checkNotNullParameter(cpToolbar, "this$0");
                // Any other value makes the click do nothing.
                if (cpToolbar.moreLayoutVisibility == 0) {
                    Intent intent = new Intent(cpToolbar.getContext(), LinksActivity.class);
                    intent.putExtra("page", "app://contact");
                    cpToolbar.getContext().startActivity(intent);
                    return;
                }
                return;
            default:
                CpToolbar cpToolbar2 = this.toolbar;
                int i2 = CpToolbar.initMarker;
                Intrinsics.checkNotNullParameter(cpToolbar2, "this$0");
                // The icon is dereferenced without a null check, so the layout must contain
                // session_nav_icon2 whenever onBackHideBack is true.
                if (cpToolbar2.onBackHideBack) {
                    ((ImageButton) cpToolbar2.findViewById(R.id.session_nav_icon2)).setVisibility(8);
                }
                // Navigation up happens whether or not the icon was hidden.
                TransferNavigation.find(cpToolbar2).navigateUp();
                return;
        }
    }
}
