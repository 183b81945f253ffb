/*
 * Drives the loading, hidden and content states of a CpPascabayarSelector from PurchaseViewModel
 * observations. On the Boolean path, true shows a shimmer skeleton in place of the content. False
 * either keeps the selector visible or, when the pascabayar list is known to be empty, hides it
 * and drops its click listener. The List path swaps the skeleton for content, installs a click
 * handler and copies the selected Pascabayar's product name into the text views. Each call reads
 * the selector's view model and finds its child views by id.
 */
package app.ui.handlers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.purchase.PurchaseViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpPascabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import imaging.ImageOptions;

import java.util.List;

import common.AppConfig;
import common.ContextUtils;

import app.radio.ui.ClickHandler;

/**
 * Function1 body for CpPascabayarSelector observers. Kind 0 expects a Boolean and every other kind
 * expects a List of Pascabayar. Every path returns Unit.INSTANCE.
 */
public final class PascabayarSelectorAction extends Lambda implements Function1 {
    // Selects which of the merged handlers this instance runs.
    public final int kind;
    /**
     * The view every path mutates; its child views are looked up by id on each call rather than
     * cached, so a missing id just skips that step.
     */
    public final CpPascabayarSelector selector;

    public PascabayarSelectorAction(CpPascabayarSelector cpPascabayarSelector, int i) {
        // Arity 1 for the Kotlin Lambda base, matching the single argument invoke receives.
        super(1);
        this.kind = i;
        this.selector = cpPascabayarSelector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LiveData liveData;
        List list;
        Pascabayar pascabayar;
        Unit unitValue = Unit.INSTANCE;
        CpPascabayarSelector cpPascabayarSelector = this.selector;
        switch (this.kind) {
            case 0:
                Boolean bool2 = (Boolean) obj;
                ImageOptions options = AppConfig.placeholder;
                // Case 0 changes nothing while ContextUtils.isOnline reports false: the skeleton
                // and hide logic run online, where the products load.
                if (ContextUtils.isOnline(cpPascabayarSelector.getContext())) {
                    // Reached only online; a null Boolean throws a NullPointerException here
                    // instead of counting as false.
                    Intrinsics.checkNotNull(bool2);
                    if (bool2.booleanValue()) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE: while loading, the
                        // selector stays visible but its content layout gives way to the shimmer.
                        cpPascabayarSelector.setVisibility(0);
                        ConstraintLayout constraintLayout = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.contentlayout);
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(8);
                        }
                        ImageView imageView = (ImageView) cpPascabayarSelector.findViewById(R.id.imageView);
                        if (imageView != null) {
                            // Loads a null model under the AppConfig.placeholder default options,
                            // replacing any earlier image in the view.
                            RequestManager requestManager = Glide.with(imageView.getContext());
                            requestManager.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager.load((Object) null).into(imageView);
                        }
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmerViewContainer);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.setVisibility(0);
                            break;
                        }
                    } else {
                        PurchaseViewModel purchaseViewModel = cpPascabayarSelector.getPurchaseViewModel();
                        // Hides only when the view model, its pascabayarList LiveData and that
                        // LiveData's value are all non-null and the list is empty. Any null along
                        // the chain, or a non-empty list, keeps it visible. Example: a null view
                        // model gives visible, a value of [] gives gone, one item gives visible.
                        if (purchaseViewModel == null || (liveData = purchaseViewModel.pascabayarList) == null || (list = (List) liveData.getValue()) == null || !list.isEmpty()) {
                            cpPascabayarSelector.setVisibility(0);
                            break;
                        } else {
                            // Clearing the listener stops the hidden selector from still reacting
                            // to clicks.
                            cpPascabayarSelector.setOnClickListener(null);
                            cpPascabayarSelector.setVisibility(8);
                            break;
                        }
                    }
                }
                break;
            default:
                // The cast lets null through but isEmpty then throws, so this path needs a
                // non-null list.
                List list2 = (List) obj;
                if (list2.isEmpty()) {
                    PurchaseViewModel purchaseViewModel2 = cpPascabayarSelector.getPurchaseViewModel();
                    // areEqual with Boolean.FALSE fails when the view model, its loading LiveData
                    // or that value is null, or when loading is true. Only an empty list arriving
                    // while loading holds false hides the selector. The liveData local is reused
                    // here for the loading LiveData.
                    if (Intrinsics.areEqual((purchaseViewModel2 == null || (liveData = purchaseViewModel2.loading) == null) ? null : liveData.getValue(), Boolean.FALSE)) {
                        cpPascabayarSelector.setOnClickListener(null);
                        cpPascabayarSelector.setVisibility(8);
                    }
                }
                // An empty list that arrives while loading is true or unknown changes nothing in
                // this call.
                if (!list2.isEmpty()) {
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) cpPascabayarSelector.findViewById(R.id.contentlayout);
                    if (constraintLayout2 != null) {
                        constraintLayout2.setVisibility(0);
                    }
                    ImageView imageView2 = (ImageView) cpPascabayarSelector.findViewById(R.id.imageView);
                    if (imageView2 != null) {
                        imageView2.setVisibility(0);
                    }
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) cpPascabayarSelector.findViewById(R.id.shimmerViewContainer);
                    if (shimmerFrameLayout2 != null) {
                        shimmerFrameLayout2.setVisibility(8);
                    }
                    // A new ClickHandler of kind 12 replaces the listener on every non-empty list.
                    cpPascabayarSelector.setOnClickListener(new ClickHandler(12, cpPascabayarSelector));
                    PurchaseViewModel purchaseViewModel3 = cpPascabayarSelector.getPurchaseViewModel();
                    // With no selected Pascabayar, the label and text views keep whatever they
                    // showed before; only the skeleton-to-content switch happens.
                    if (purchaseViewModel3 != null && (liveData = purchaseViewModel3.selectedPascabayar) != null && (pascabayar = (Pascabayar) liveData.getValue()) != null) {
                        ImageView imageView3 = (ImageView) cpPascabayarSelector.findViewById(R.id.imageView);
                        if (imageView3 != null) {
                            RequestManager requestManager2 = Glide.with(imageView3.getContext());
                            requestManager2.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager2.load((Object) null).into(imageView3);
                        }
                        TextView textView = (TextView) cpPascabayarSelector.findViewById(R.id.selectlable);
                        if (textView != null) {
                            textView.setText("Produk");
                        }
                        TextView textView2 = (TextView) cpPascabayarSelector.findViewById(R.id.selecttext);
                        if (textView2 != null) {
                            // Shows the selected product's name and resets its colour to
                            // fontPrimary, resolved through the text view's own context.
                            textView2.setText(pascabayar.getProduct_name());
                            ImageOptions options2 = AppConfig.placeholder;
                            Context context = textView2.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            textView2.setTextColor(ContextUtils.getColor(context, R.color.fontPrimary));
                            break;
                        }
                    }
                }
                break;
        }
        return unitValue;
    }
}
