/*
 * Shows an error page. In M it observes the errorMessage LiveData from viewModel(), passing each
 * update to a ViewCallback bound to the view, and wires the retry button to a RetryClickListener
 * for this fragment. A only reads its arguments, and B inflates the layout.
 */
package id.lanmerio.whitelabel.view.helper;

import app.clicks.LiveDataObserver;

import views.ViewCallback;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import base.BaseFragment;

import listeners.RetryClickListener;

public final class PageErrorFragment extends BaseFragment
{
    @Override
    public final void A(Bundle bundle)
    {
        super.A(bundle);
        BaseBundle args = S;
        if(args != null)
        {
            args.getString("param1");
            args.getString("param2");
        }
    }

    @Override
    public final View B(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        Intrinsics.checkNotNullParameter(layoutinflater, "inflater");
        View view = layoutinflater.inflate(2131558519, viewgroup, false);
        if(view != null)
            view.findViewById(2131362879);
        else
            view = null;
        return view;
    }

    @Override
    public final void M(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // The account view model supplies errorMessage; the observer is rebuilt with each new view
        // passed to M.
        LiveData errorLive = this.viewModel().errorMessage;
        ViewCallback viewCallback = new ViewCallback(view, 3);
        LiveDataObserver observer = new LiveDataObserver(viewCallback, 19);
        // getViewLifecycleOwner ties the observer to the view's lifecycle rather than the
        // fragment's, so it is removed when the view is destroyed and a recreated view gets no
        // duplicate.
        errorLive.observe(getViewLifecycleOwner(), observer);
        ((MaterialButton)view.findViewById(2131362774)).setOnClickListener(new RetryClickListener(this, 2));
    }

}
