/*
 * Shows a web page inside a fragment. onCreate takes the url and title from the arguments, and
 * onCreateView binds the toolbar, error layout, refresh layout, load-again button and WebView
 * before calling loadWebPage. loadWebPage resets the screen to a loading state, configures the
 * WebView, attaches HomeWebViewClient, loads the url and registers a back callback tied to the
 * view lifecycle. Swipe-to-refresh only reloads the current page, while the toolbar's more button
 * and the load-again button rerun the whole of loadWebPage. The toolbar back button pops the
 * navigation back stack.
 */
package id.lanmerio.whitelabel.view.mainmenu.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import androidx.core.content.ContextCompat;

import app.webview.HomeWebViewClient;
import webview.WebViewBackCallback;

public final class WebViewFeaturesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public CpToolbar toolbar;
    public ImageButton toolbarBack;
    public ImageButton toolbarMore;
    public ConstraintLayout constrainLayoutErrorPage;
    public MaterialButton materialButtonLoadAgain;
    public SwipeRefreshLayout swipeRefreshWebviewFeatures;
    public WebView webviewFeatures;
    /**
     * Both default to an empty string and are replaced from the arguments in onCreate; an empty
     * title hides the toolbar.
     */
    public String url;
    public String title;
    /**
     * Holds the value behind getShowHeader and setShowHeader, starting as true.
     */
    public boolean isInitialized;

    /** Whether the page's own header shows; a request with noheader turns it off. */
    public final boolean getShowHeader() {
        return isInitialized;
    }

    public final void setShowHeader(boolean showHeader) {
        this.isInitialized = showHeader;
    }

    public WebViewFeaturesFragment() {
        this.url = "";
        this.title = "";
        this.isInitialized = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys default to an empty string, which keeps url and title non-null for the
            // length check in onCreateView.
            String string = arguments.getString("url", "");
            this.url = string;
            String string2 = arguments.getString("title", "");
            this.title = string2;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater_, ViewGroup viewGroup_) {
        // Every view field is assigned before loadWebPage runs, because loadWebPage uses the
        // refresh layout and the error layout.
        View inflate = layoutInflater_.inflate(2131558540, viewGroup_, false);
        View findViewById = inflate.findViewById(2131362879);
        this.toolbar = (CpToolbar) findViewById;
        View findViewById2 = inflate.findViewById(2131362880);
        this.toolbarBack = (ImageButton) findViewById2;
        View findViewById3 = inflate.findViewById(2131362883);
        this.toolbarMore = (ImageButton) findViewById3;
        View findViewById4 = inflate.findViewById(2131362068);
        this.constrainLayoutErrorPage = (ConstraintLayout) findViewById4;
        View findViewById5 = inflate.findViewById(2131362781);
        this.swipeRefreshWebviewFeatures = (SwipeRefreshLayout) findViewById5;
        View findViewById6 = inflate.findViewById(2131362444);
        this.materialButtonLoadAgain = (MaterialButton) findViewById6;
        View findViewById7 = inflate.findViewById(2131362990);
        this.webviewFeatures = (WebView) findViewById7;

        // The toolbar is only shown when a title was passed in.
        this.toolbar.setVisibility(this.title.length() <= 0 ? 8 : 0);
        this.toolbar.setTitle(this.title);
        this.toolbar.setToolbarMoreDrawable(ContextCompat.getDrawable(requireContext(), 2131231074));
        // The first load starts while the view is still being built, and the listeners are
        // attached after it.
        loadWebPage(this.webviewFeatures);
        this.swipeRefreshWebviewFeatures.setOnRefreshListener(this);
        this.toolbarBack.setOnClickListener(this);
        this.toolbarMore.setOnClickListener(this);
        this.materialButtonLoadAgain.setOnClickListener(this);
        return inflate;
    }

    public final void loadWebPage(WebView webView) {
        // Each call resets the screen to the loading state: the refresh spinner is turned on, the
        // error layout is hidden and the WebView is made visible.
        this.swipeRefreshWebviewFeatures.setRefreshing(true);
        this.constrainLayoutErrorPage.setVisibility(8);
        webView.setVisibility(0);
        WebView.setWebContentsDebuggingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebViewClient(new HomeWebViewClient(webView, this, 0));
        webView.loadUrl(this.url);
        // A new back callback is added on every call. Each one is bound to the view lifecycle, so
        // it is removed when the view is destroyed.
        WebViewBackCallback backCallback = new WebViewBackCallback(webView, this, 0);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), backCallback);
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Reload keeps the current WebView setup and page. The buttons, by contrast, run
        // loadWebPage again from the stored url.
        this.webviewFeatures.reload();
    }

    @Override
    public final void onClick(View view_) {
        // Clicks are told apart by comparing the clicked view with the stored view fields; any
        // other view does nothing.
        if (Intrinsics.areEqual(view_, this.toolbarBack)) {
            NavHostFragment.findNavController(this).popBackStack();
        } else if (Intrinsics.areEqual(view_, this.toolbarMore)) {
            loadWebPage(this.webviewFeatures);
        } else if (Intrinsics.areEqual(view_, this.materialButtonLoadAgain)) {
            loadWebPage(this.webviewFeatures);
        }
    }
}
