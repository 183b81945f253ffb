/*
 * Base for JadwalSholatFragment that ties it to a Hilt fragment component. The context from l()
 * and the inflater from F() are both wrapped by FragmentComponentManager around this fragment, and
 * the wrapper is built once and then reused. The component manager is created lazily, at most
 * once. y and z share the injected flag, so only the first of them to run marks the fragment as
 * injected.
 */
package app.clicks;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

public abstract class HiltJadwalSholatFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContextWrapper;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean contextCreated;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        // The inflater is cloned onto a component wrapper around the base inflater, so views
        // inflated by this fragment get the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Built only once. contextCreated keeps the base context's getContext-fix flag as it was
     * at that moment.
     */
    public final void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.l(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.l());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock, and creation
        // happens under componentLock only while the field is still null, so concurrent callers
        // all share one manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context l() {
        // When the base returns null, null is passed on unless contextCreated was true when the
        // wrapper was built; in that case the existing wrapper is returned.
        if (super.l() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.componentContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void y(Activity activity) {
        // Marks the attach call as handled, as the base implementation would.
        this.q0 = true;
        ContextWrapper componentContextWrapper = this.componentContextWrapper;
        // The check passes before the wrapper exists and when the wrapper belongs to this same
        // activity; any other activity throws IllegalStateException with the message given.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        // The flag is set before the component is fetched, so a later call to y or z returns
        // early; the casts that follow only check the types of the component and of this fragment.
        this.injected = true;
        ((JadwalSholatComponent) generatedComponent()).getClass();
        ((JadwalSholatFragment) this).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void z(FragmentActivity activity) {
        super.z(activity);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((JadwalSholatComponent) generatedComponent()).getClass();
        ((JadwalSholatFragment) this).getClass();
    }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        // Called for its side effect of creating the manager, so the field returned next is not
        // null.
        generatedComponent();
        return this.generatedComponentManager;
    }
}
