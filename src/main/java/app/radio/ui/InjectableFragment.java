/*
 * Adds Hilt injection plumbing to a fragment. A lazily built FragmentComponentManager supplies the
 * generated component. The fragment's context and layout inflater are wrapped through
 * FragmentComponentManager.createContextWrapper. The attach callbacks run injection once per
 * instance. Both attach methods cast this to RadioFragment, so a subclass of any other type fails
 * there.
 */
package app.radio.ui;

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

import id.lanmerio.whitelabel.view.islamic.radio.RadioFragment;


public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean usesLegacyContext;
    /**
     * volatile together with componentLock gives double-checked locking in generatedComponent, so
     * concurrent first calls build at most one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both attach overloads, so injection runs once even if both are called.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater F(Bundle bundle) {
        // The inflater from the base class is cloned into a context wrapped for this fragment, so
        // views it inflates see the wrapped context.
        LayoutInflater inflater = super.F(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built once, from the base context at first use. usesLegacyContext is captured at the
        // same time and later decides whether l() may return the wrapper when the base context is
        // null.
        if (this.componentContext == null) {
            Context context = super.l();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.usesLegacyContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.l());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context l() {
        // With no base context, the fragment reports null unless the legacy flag is set; in that
        // case the wrapper built earlier is returned.
        if (super.l() == null && !this.usesLegacyContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void y(Activity activity) {
        this.q0 = true;
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach with a context from a different activity fails this check with
        // IllegalStateException. A first attach has no wrapper yet and passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            RadioFragmentInjector injector = (RadioFragmentInjector) generatedComponent();
            RadioFragment radioFragment = (RadioFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void z(FragmentActivity activity) {
        super.z(activity);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            RadioFragmentInjector injector = (RadioFragmentInjector) generatedComponent();
            RadioFragment radioFragment = (RadioFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        generatedComponent();
        return this.componentManager;
    }
}
