/*
 * Shows a contact list backed by an ItemAdapter, which A creates. M hides two empty-state text
 * views, attaches the adapter to the RecyclerView and Q() to the toolbar, then launches
 * ContactUsLoader in this fragment's lifecycle scope. loadContactCenter reads the JSON stored
 * under "customerService" in the "application" preferences and parses it with Gson into a
 * ResponseContactCenter. It puts that data into the adapter and makes the two text views visible
 * again when the data is empty. The adapter is shared by A, M and loadContactCenter, so A must run
 * first for the list to fill.
 */
package id.lanmerio.whitelabel.view.helper;

import kotlin.jvm.internal.Intrinsics;

import app.deposit.callback.UiCallbackLambda;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import base.BaseFragment;

import adapters.ItemAdapter;


import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.ContactCenter;
import id.lanmerio.whitelabel.modelnetwork.ResponseContactCenter;

import java.util.ArrayList;
import java.util.List;

import app.view.task.ContactUsLoader;
import kotlin.coroutines.Continuation;

public final class ContactUsFragment extends BaseFragment
{
    public ItemAdapter adapter;

    // Fills the list from the customer service data cached in preferences
    public static final void loadContactCenter(ContactUsFragment contactusfragment, View view)
    {
        // Mode 0 is Context.MODE_PRIVATE. With no stored value, getString returns null and the
        // method changes neither the list nor the empty-state views.
        SharedPreferences sharedpreferences = contactusfragment.Q().getSharedPreferences("application", 0);
        String json = sharedpreferences.getString("customerService", null);
        if(json != null)
        {
            ResponseContactCenter responsecontactcenter = new Gson().fromJson(json, ResponseContactCenter.class);
            ItemAdapter itemadapter = contactusfragment.adapter;
            if(itemadapter != null)
            {
                // The cached list replaces the adapter's items, so a second call shows it once.
                List<ContactCenter> list = responsecontactcenter.getData();
                Intrinsics.checkNotNullParameter(list, "newItem");
                itemadapter.setItems(list);
            }
            // Visibility 0 is VISIBLE; these are the same two views that M sets to 8, which is
            // GONE.
            if(responsecontactcenter.getData().isEmpty())
            {
                ((TextView)view.findViewById(2131362829)).setVisibility(0);
                ((TextView)view.findViewById(2131362831)).setVisibility(0);
            }
        }
    }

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
        try
        {
            // The adapter gets a UiCallbackLambda bound to this fragment. It is kept in adapter,
            // which M attaches to the RecyclerView and loadContactCenter fills.
            ItemAdapter itemadapter = new ItemAdapter(new UiCallbackLambda(28, this), (byte)0);
            this.adapter = itemadapter;
        }
        catch(Exception exception) { }
    }

    @Override
    public final View B(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        Intrinsics.checkNotNullParameter(layoutinflater, "inflater");
        return layoutinflater.inflate(2131558518, viewgroup, false);
    }

    @Override
    public final void M(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        try
        {
            ((TextView)view.findViewById(2131362829)).setVisibility(8);
            ((TextView)view.findViewById(2131362831)).setVisibility(8);
            RecyclerView recyclerview = (RecyclerView)view.findViewById(2131362663);
            if(recyclerview != null)
                recyclerview.setAdapter(this.adapter);
            CpToolbar cptoolbar = (CpToolbar)view.findViewById(2131362879);
            if(cptoolbar != null)
                cptoolbar.setActivity(this.Q());
        }
        catch(Exception exception) { }
        // The launch sits outside the try block, so the loader starts even when a view lookup
        // above throws. It gets the view first, then this fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ContactUsLoader.INSTANCE.load(view, this, (Continuation) c));
    }

}
