package tasks;

import android.view.View;
import android.widget.TextView;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.helper.ReportFragment;

/** The report form's category field: a tap opens the categories (kind 0), its clear icon (1) clears it. */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final int kind;

    public ReportClickListener(ReportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.getSheet().show();
            return;
        }
        fragment.detail = null;
        TextView category = fragment.requireView().findViewById(R.id.drpListCategory);
        category.setText("");
    }
}
