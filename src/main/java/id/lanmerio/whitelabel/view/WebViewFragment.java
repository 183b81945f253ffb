/*
 * Shows a web view that loads either a checkoutUrl passed in the arguments or a page bundled in
 * the app assets. After the layout is inflated, onViewCreated sets up the web view, registers a
 * back callback that wraps it, loads the page and wires the floating button. The settings, the
 * back callback and the page load all work on the same WebView found in the inflated view.
 */
package id.lanmerio.whitelabel.view;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseFragment;

import app.clicks.ClickDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import webview.WebViewBackCallback;

public final class WebViewFragment extends BaseFragment {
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
        return inflater.inflate(2131558542, group, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        WebView webView = (WebView) view.findViewById(2131362989);
        webView.setWebChromeClient(new WebChromeClient());
        // The settings are changed before loadUrl further down, so the first page load already
        // runs with script, DOM storage and database support turned on.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The callback is given both the web view and this fragment.
        WebViewBackCallback backCallback = new WebViewBackCallback(webView, this, 1);
        // The callback is added with Q() as its lifecycle owner, so the dispatcher removes it when
        // that owner is destroyed.
        Q().getOnBackPressedDispatcher().addCallback(Q(), backCallback);
        // Loads the checkout page that it was given, else the page bundled in the app's assets folder.
        webView.loadUrl(S != null && S.getString("checkoutUrl") != null ? S.getString("checkoutUrl") : "file:///android_asset/page/index.html");
        ((FloatingActionButton) view.findViewById(2131362606)).setOnClickListener(new ClickDispatcher(this, 19, webView));
    }
}
