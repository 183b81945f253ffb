/*
 * Shows a loading dialog and starts a coroutine in which AboutAppLoader works on this fragment and
 * its view. A builds the dialog and keeps it in loadingSheet. B inflates the layout and passes Q()
 * to its toolbar. M shows the dialog under the tag "sheet_loading" and launches the loader. M
 * starts both only when loadingSheet was set by A and is not yet added, so A has to run before M.
 */
package id.lanmerio.whitelabel.view.helper;

import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import dialog.AlertDialogFragment;
import base.BaseFragment;


import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.coroutines.Continuation;

import app.view.task.AboutAppLoader;

public final class AboutAppFragment extends BaseFragment
{
    public AlertDialogFragment loadingSheet;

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
        // The dialog is built from R() and set up here but not shown; showing it is left to M.
        AlertDialogFragment sheet = new AlertDialogFragment(this.R());
        sheet.setup();
        this.loadingSheet = sheet;
    }

    @Override
    public final View B(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        Intrinsics.checkNotNullParameter(layoutinflater, "inflater");
        View view = layoutinflater.inflate(2131558489, viewgroup, false);
        if(view != null)
        {
            CpToolbar cpToolbar = (CpToolbar)view.findViewById(2131362879);
            if(cpToolbar != null)
                cpToolbar.setActivity(this.Q());
        } else
        {
            view = null;
        }
        return view;
    }

    @Override
    public final void M(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        Fragment sheetFragment = this.loadingSheet;
        // If the dialog is still added from an earlier call, M does nothing, so neither a second
        // dialog nor a second loader starts.
        if(sheetFragment != null && !sheetFragment.isAdded())
        {
            AlertDialogFragment dialog = this.loadingSheet;
            if(dialog != null)
                dialog.setup();
            DialogFragment dialogFragment = this.loadingSheet;
            if(dialogFragment != null)
                dialogFragment.show(this.Q().getSupportFragmentManager(), "sheet_loading");
            // The coroutine runs in this fragment's lifecycle scope, so it is cancelled with that
            // lifecycle. AboutAppLoader gets this fragment and the view passed to M.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> AboutAppLoader.INSTANCE.load(this, view, (Continuation) c));
        }
    }

}
