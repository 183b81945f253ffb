/*
 * A fragment that reads two string arguments without keeping them and inflates one fixed layout.
 */
package id.lanmerio.whitelabel.view;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

public final class BlankFragment extends BaseFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments are read but their values are not kept.
        BaseBundle arguments = S;
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup group) {
        // Passing false returns the inflated root itself rather than group, and group is used only
        // for layout parameters.
        return inflater.inflate(2131558497, group, false);
    }
}
