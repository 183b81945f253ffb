/*
 * Shows a purchase page in a WebView and keeps a loading sheet up while it loads. During creation
 * it reads the title, page URL, payment URL and phone number from the arguments, builds the
 * loading sheet and dialog, turns a theme color into two hex color strings, loads the signed-in
 * account and shows the sheet. When the view is created it sets up the WebView, gives it a
 * HomeWebViewClient that holds a main-thread Handler and this fragment, and loads the page URL.
 * hideLoading closes the sheet, and the getters expose the payment URL and account.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import app.purchase.PurchaseViewModel;
import app.purchase.FragmentStoreProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import base.BaseFragment;
import base.BaseSheetFragment;

import dialog.AlertDialogFragment;

import text.StringUtils;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.Arrays;

import app.AppConfig;
import app.AppUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.webview.HomeWebViewClient;

import config.Config;

import strings.UrlUtils;

import sheet.LoadingSheet;

import action.ActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseOmniFragment extends BaseFragment {
   public AlertDialogFragment loadingDialog;
   public LoadingSheet loadingSheet;
   public WebView webView;
   public String title;
   public String webUrl;
   /**
    * Base URL for the payment step; creation appends "/" when the argument lacks one.
    */
   public String omniPaymentUrl;
   public Account account;
   public String phoneNumber;
   /**
    * Defaults that creation replaces when a context is available; the translucent form is #RRGGBB
    * followed by two hex alpha digits.
    */
   public String primaryColor;
   public String primaryColorTranslucent;

   /** The page that ends an order: the payment URL, whose last segment is the transaction id. */
   public final String getCallbackUrl() {
      return this.omniPaymentUrl;
   }

   /**
    * The Lazy builds the PurchaseViewModel from the three FragmentStoreProvider factories on first
    * read, and later reads return that same instance.
    */
   public final PurchaseViewModel getViewModel() {
      return (PurchaseViewModel) this.viewModel$delegate.getValue();
   }

   /** The signed-in account, under the name the purchase sheet reads. */
   public final Account getUserInfo() {
      return this.account;
   }

   /** Closes the loading sheet that shows while the page loads. */
   public final void hideLoading() {
      LoadingSheet sheet = this.loadingSheet;
      // The sheet is null until creation has run, and isShowing is checked so that calling this
      // when the sheet is already closed does nothing.
      if (sheet != null && sheet.dialog.isShowing()) {
         sheet.dialog.dismiss();
      }
   }
   public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new FragmentStoreProvider(this, 0), new FragmentStoreProvider(this, 1), new FragmentStoreProvider(this, 2));

   /**
    * Fallback title and colors, kept when the arguments or the context are missing during
    * creation.
    */
   public PurchaseOmniFragment() {
      this.title = "Paket Data";
      this.primaryColor = "#4045D5";
      this.primaryColorTranslucent = "#4045D520";
   }

   /**
    * Works in a fixed order: arguments, payment URL check, dialogs, colors, sheet content,
    * account, then the sheet's layout and show, so the sheet is displayed only after its content
    * view is set.
    */
   @Override
   public final void A(Bundle savedInstanceState) {
      super.A(savedInstanceState);
      BaseBundle arguments = this.S;
      if (arguments != null) {
         String titleArgument = arguments.getString("title");
         String resolvedTitle;
         // A missing "title" falls back to the default title; the other arguments stay null when
         // absent.
         if (titleArgument != null) {
            resolvedTitle = titleArgument;
         } else {
            resolvedTitle = "Paket Data";
         }

         this.title = resolvedTitle;
         this.webUrl = arguments.getString("url");
         String paymentUrl = arguments.getString("url_omni_payment");
         this.omniPaymentUrl = paymentUrl;
         this.phoneNumber = arguments.getString("phone_number");
      }

      // The payment URL is used as a base, so it has to end with a slash
      if (!StringUtils.endsWith(String.valueOf(this.omniPaymentUrl), "/")) {
         // With no payment URL, String.valueOf gives "null", which does not end in "/", so
         // appendSuffix is handed null.
         this.omniPaymentUrl = UrlUtils.appendSuffix(this.omniPaymentUrl, "/");
      }

      this.loadingSheet = new LoadingSheet(this.R());
      AlertDialogFragment dialogFragment = new AlertDialogFragment(this.R());
      dialogFragment.init();
      this.loadingDialog = dialogFragment;
      Context context = this.l();
      if (context != null) {
         Config config = AppConfig.INSTANCE;
         // Primary color as #RRGGBB, its alpha dropped
         Object[] colorArgs = new Object[]{Integer.valueOf(AppUtils.resolveColor(context, 2131100407) & 0xffffff)};
         String color = String.format("#%06X", Arrays.copyOf(colorArgs, colorArgs.length));
         this.primaryColor = color;
         // The same theme color is resolved twice. Example: a resolved value of 0xFF4045D5 masks
         // to 0x4045D5 and formats as "#4045D5", so the translucent string becomes "#4045D510".
         Object[] translucentArgs = new Object[]{Integer.valueOf(AppUtils.resolveColor(context, 2131100407) & 0xffffff)};
         String translucentColor = String.format("#%06X", Arrays.copyOf(translucentArgs, translucentArgs.length));
         this.primaryColorTranslucent = translucentColor + "10";
      }

      LoadingSheet sheet = this.loadingSheet;
      if (sheet != null) {
         sheet.content = new ActionListener(3, this);
      }

      // Uses the account JSON cached in the account view model when present, otherwise
      // AppUtils.currentAccount(); checkNotNullExpressionValue throws if Gson parses that JSON to
      // null.
      if (this.getAccountViewModel().accountJson != null) {
         Object parsed = (new Gson()).fromJson(this.getAccountViewModel().accountJson, Account.class);
         Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
         this.account = (Account)parsed;
      } else {
         Config config = AppConfig.INSTANCE;
         this.account = AppUtils.currentAccount();
      }

      BaseSheetFragment sheetFragment = this.loadingSheet;
      if (sheetFragment != null) {
         BottomSheetDialog dialog = sheetFragment.dialog;
         // The content view has to be set first, or the shimmer and animation lookups below find
         // nothing.
         dialog.setContentView(2131558477);
         ShimmerFrameLayout shimmer = (ShimmerFrameLayout)dialog.findViewById(2131362712);
         LottieAnimationView animation = (LottieAnimationView)dialog.findViewById(2131362424);
         // Only when the animation view exists is the shimmer hidden (GONE) and the animation made
         // VISIBLE and started; otherwise both keep their layout visibility.
         if (animation != null) {
            if (shimmer != null) {
               shimmer.setVisibility(8);
            }

            animation.setVisibility(0);
            AppUtils.startAnimation(animation);
         }

         // The sheet stays on screen until hideLoading dismisses it.
         dialog.show();
      }

   }

   /**
    * The layout is inflated without attaching it to the container; the fragment system attaches
    * the returned view.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558522, container, false);
   }

   /**
    * Each WebView step re-reads the field and is skipped if the layout has no WebView.
    */
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      CpToolbar toolbar = (CpToolbar)view.findViewById(2131362879);
      toolbar.setTitle(this.title);
      this.webView = (WebView)view.findViewById(2131362989);
      WebView chromeTarget = this.webView;
      if (chromeTarget != null) {
         chromeTarget.setWebChromeClient(new WebChromeClient());
      }

      WebView verticalTarget = this.webView;
      if (verticalTarget != null) {
         verticalTarget.setVerticalScrollBarEnabled(true);
      }

      WebView horizontalTarget = this.webView;
      if (horizontalTarget != null) {
         horizontalTarget.setHorizontalScrollBarEnabled(true);
      }

      WebView settingsTarget = this.webView;
      if (settingsTarget != null) {
         // JavaScript and DOM storage let the page run scripts and keep web storage; file and
         // content access let it open file: and content: URLs.
         WebSettings settings = settingsTarget.getSettings();
         if (settings != null) {
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT < 35) {
               settings.setDatabaseEnabled(true);
            }

            settings.setSupportZoom(true);
         }
      }

      // A Handler on the main looper lets the client post work back to the UI thread from its
      // callbacks.
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = new Handler(mainLooper);
      chromeTarget = this.webView;
      if (chromeTarget != null) {
         chromeTarget.setWebViewClient(new HomeWebViewClient(handler, this, 2));
      }

      chromeTarget = this.webView;
      if (chromeTarget != null) {
         // A null webUrl is loaded as the text "null", because String.valueOf turns null into that
         // string.
         chromeTarget.loadUrl(String.valueOf(this.webUrl));
      }

   }
}
