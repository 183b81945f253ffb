package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import id.lanmerio.whitelabel.view.islamic.jadwal_shalat.JadwalSholatFragment;

/**
 * Base for the prayer-schedule fragment. It wraps the fragment's context in a Y4.h_2 and runs the
 * component step once per instance.
 */
public abstract class HiltJadwalSholatFragment extends BaseFragment implements a5.b_2 {
    public Y4.h_2 componentContextWrapper;
    public volatile Y4.f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean contextCreated;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        return inflater.cloneInContext(new Y4.h_2(inflater, this));
    }

    /**
     * The wrapper is built only once. contextCreated keeps x6.d_2.j of the base context as it was
     * at that moment.
     */
    public final void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new Y4.h_2(super.l(), this);
            this.contextCreated = x6.d_2.j(super.l());
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two threads from each building a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new Y4.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.b();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return H5.x_2.k(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context l() {
        // With no base context and no wrapper created yet, this returns null rather than wrapping
        // a null context.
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
        Y4.h_2 componentContextWrapper = this.componentContextWrapper;
        // The message states the rule: a wrapper from an earlier attach must come from this same
        // activity.
        q2.o_2.b(componentContextWrapper == null || Y4.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach paths share this flag, so the component step runs once even if both are
        // called.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((JadwalSholatComponent) b()).getClass();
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
        ((JadwalSholatComponent) b()).getClass();
        ((JadwalSholatFragment) this).getClass();
    }
}
