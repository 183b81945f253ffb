/*
 * Builds a sign-in screen whose options follow an application configuration cached as JSON under
 * "assets" in the "application" shared preferences. A parses that JSON into appInfo and creates a
 * CredentialManager. When the MOBILE_SIGNIN_GOOGLE entry is ACTIVE with a non-empty client id, A
 * also builds a GetCredentialRequest holding a Google sign-in option. M repeats that lookup to
 * show the Google button, shows the phone sign-in views when MOBILE_SIGNIN_PHONE is ACTIVE, and
 * wires five AuthViewModel LiveData streams, an input watcher and three click listeners to
 * numbered handlers in other classes. A must run before M, because M reads appInfo and throws
 * while it is unset.
 */
package id.lanmerio.whitelabel.view.sign;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.clicks.LiveDataObserver;
import lambdas.BackStackEntryLambda;

import app.sign.ResultOwner;
import base.BaseFragment;
import app.sign.SignInClickListener;
import app.sign.SignInStateHandler;
import app.sign.DefaultProvider;

import app.alarm.AuthViewModel;


import kotlin.collections.CollectionsKt;

import androidx.credentials.CredentialManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import dialog.AlertDialogFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.ApplicationConfiguration;
import id.lanmerio.whitelabel.modelnetwork.ClientId;
import id.lanmerio.whitelabel.modelnetwork.ConfigValue;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.credentials.GetCredentialRequest;


/**
 * Fragment login.
 */
public final class SignInFragment extends BaseFragment {

    /**
     * Created from the current context and prepared in A, before the configuration is read.
     */
    public AlertDialogFragment googleSignInClient;

    /**
     * Stays null unless the Google configuration is ACTIVE and has a non-empty client id.
     */
    public GetCredentialRequest credentialClient;
    /**
     * M makes this visible only under the same condition that lets A build credentialClient.
     */
    public LinearLayoutCompat googleButtonContainer;

    public SignInFragment() {
        super();
    }

    @Override
    public final void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);

        ConfigValue configValue = null;
        ApplicationConfiguration configValue2 = null;

        ClientId clientId;
        String status;
        Iterable dataConfiguration;

        googleSignInClient = new AlertDialogFragment(R());
        googleSignInClient.prepare();

        // Mode 0 is private storage; a missing key falls back to the default, and the null check
        // below throws if Gson parses the JSON to null.
        String json = Q().getSharedPreferences("application", 0).getString("assets", "");
        Gson gson = new Gson();
        Object fromJson = gson.fromJson(json, Application.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        appInfo = (Application) fromJson;

        // fragmentArgs, the credential manager, stays null without a context.
        if (getContext() != null) {
            fragmentArgs = CredentialManager.Companion.create(requireContext());
        }

        // appInfo was assigned just above, so this check passes here.
        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        dataConfiguration = appInfo.getDataConfiguration();
        // Linear search that keeps the first entry whose config id is MOBILE_SIGNIN_GOOGLE; with
        // no match, or with no configuration list, configValue2 is null.
        if (dataConfiguration != null) {
            Iterator value2 = dataConfiguration.iterator();
            while (true) {
                if (!value2.hasNext()) {
                    configValue2 = null;
                    break;
                }
                configValue2 = (ApplicationConfiguration) value2.next();
                if (Intrinsics.areEqual(configValue2.getConfig_id(), "MOBILE_SIGNIN_GOOGLE")) {
                    break;
                }
            }
        }

        // Google sign-in is offered only when its configuration is active and has a client id
        if (configValue2 != null && Intrinsics.areEqual(configValue2.getStatus(), "ACTIVE")) {
            configValue = configValue2.getValue();
            if (configValue != null) {
                clientId = configValue.getClient_id();
                if (clientId != null) {
                    status = clientId.getValue();
                    if (status != null && status.length() > 0) {
                        String serverClientId = configValue2.getValue().getClient_id().getValue();
                        Intrinsics.checkNotNullParameter(serverClientId, "clientId");
                        if (serverClientId.length() <= 0) {
                            throw new IllegalArgumentException("serverClientId should not be empty");
                        }
                        // The request holds a single option: Google sign-in with the configured
                        // server client id.
                        GetSignInWithGoogleOption serverClientId2 = new GetSignInWithGoogleOption.Builder(serverClientId).build();
                        ArrayList xy = new ArrayList();
                        xy.add(serverClientId2);
                        credentialClient = new GetCredentialRequest(CollectionsKt.toList(xy));
                    }
                }
            }
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        return view;
    }

    @Override
    public final void M(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ApplicationConfiguration application;
        ApplicationConfiguration application2 = null;
        ApplicationConfiguration application3 = null;

        googleButtonContainer = view.findViewById(R.id.googleButtonContainer);

        // Five streams get five observers; the SignInStateHandler index, 0 to 4, keeps them apart,
        // and they all follow the view's lifecycle. The error text comes on dataLive, the next
        // step on errorLive, a Google sign-in on stateLive and an account to register on
        // messageLive.
        getConfigViewModel().loading.observe(getViewLifecycleOwner(), new LiveDataObserver(new SignInStateHandler(this, 0), 8));
        // All five observers use the view's lifecycle, so they are removed when the view is
        // destroyed and added again on the next M.
        getConfigViewModel().dataLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new SignInStateHandler(this, 1), 8));
        getConfigViewModel().errorLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new SignInStateHandler(this, 2), 8));
        getConfigViewModel().stateLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new SignInStateHandler(this, 3), 8));
        getConfigViewModel().messageLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new SignInStateHandler(this, 4), 8));

        View findViewById = view.findViewById(R.id.usernameInput);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ((TextView) findViewById).addTextChangedListener(new watchers.InputTextWatcher(1, this));

        ((MaterialButton) view.findViewById(R.id.signInButton)).setOnClickListener(new SignInClickListener(this, 0));
        ((LinearLayoutCompat) view.findViewById(R.id.googleButtonContainer)).setOnClickListener(new SignInClickListener(this, 1));

        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        Iterable dataConfiguration = appInfo.getDataConfiguration();
        if (dataConfiguration != null) {
            Iterator iterator = dataConfiguration.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    application = null;
                    break;
                }
                Object next2 = iterator.next();
                application = (ApplicationConfiguration) next2;
                if (Intrinsics.areEqual(application.getConfig_id(), "MOBILE_SIGNIN_GOOGLE")) {
                    break;
                }
            }
            application2 = application;
        }

        // Same test as in A on the same appInfo, so the button shows exactly when credentialClient
        // was built.
        if (application2 != null && Intrinsics.areEqual(application2.getStatus(), "ACTIVE")) {
            ConfigValue configValue2 = application2.getValue();
            if (configValue2 != null) {
                ClientId clientId = configValue2.getClient_id();
                if (clientId != null) {
                    String value2 = clientId.getValue();
                    if (value2 != null && value2.length() > 0) {
                        if (googleButtonContainer != null) {
                            // 0 is View.VISIBLE.
                            googleButtonContainer.setVisibility(0);
                        }
                    }
                }
            }
        }

        if (appInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appInfo");
            throw null;
        }
        Iterable dataConfiguration2 = appInfo.getDataConfiguration();
        if (dataConfiguration2 != null) {
            Iterator iterator2 = dataConfiguration2.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    application3 = null;
                    break;
                }
                Object next = iterator2.next();
                application3 = (ApplicationConfiguration) next;
                // A second linear search, this time for the first MOBILE_SIGNIN_PHONE entry.
                if (Intrinsics.areEqual(application3.getConfig_id(), "MOBILE_SIGNIN_PHONE")) {
                    break;
                }
            }
        }

        // The hint, rendezvous label and sign-in button are set visible only when phone sign-in is
        // ACTIVE; otherwise they keep whatever visibility the layout gives them.
        if (application3 != null && Intrinsics.areEqual(application3.getStatus(), "ACTIVE")) {
            ((TextView) view.findViewById(R.id.hintLabel)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.rendezvousLabel)).setVisibility(View.VISIBLE);
            ((MaterialButton) view.findViewById(R.id.signInButton)).setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(R.id.rendezvousLabel)).setOnClickListener(new SignInClickListener(this, 2));
    }

    /**
     * The first call resolves the lazy and builds or fetches the view model; later calls return
     * the same instance.
     */
    public final AuthViewModel getConfigViewModel() {
        return (AuthViewModel) configViewModel.getValue();
    }

    /**
     * The three DefaultProvider instances, numbered 0 to 2, fill the store, extras and factory
     * producer slots of createViewModelLazy in that order.
     */
    public final Lazy authViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultOwner.class), new DefaultProvider(this, 0),
            new DefaultProvider(this, 1), new DefaultProvider(this, 2));

    public final Lazy configViewModel;

    /**
     * Set in A from the cached JSON; the accesses in A and M throw if it is still unset.
     */
    public Application appInfo;

    /**
     * Holds a CredentialManager, not fragment arguments.
     */
    public CredentialManager fragmentArgs;

    {
        // The initializer runs during construction, so configViewModel is assigned then, but
        // nothing inside the lazy is resolved until getConfigViewModel is first called.
        DefaultProvider factoryProducer = new DefaultProvider(this, 3);
        Lazy backStackEntry = LazyKt.lazy(factoryProducer);
        // The same lazy backStackEntry is passed to all three providers, so it is resolved only
        // once and all three use the same instance.
        // The sign-in graph's entry scopes the view model; Hilt's factory builds it with its services.
        configViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthViewModel.class), new BackStackEntryLambda(6, backStackEntry), new BackStackEntryLambda(7, backStackEntry), new BackStackEntryLambda(8, backStackEntry, this));
    }
}
