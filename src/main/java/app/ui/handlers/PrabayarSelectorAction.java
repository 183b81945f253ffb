/*
 * Updates a CpPrabayarSelector from PurchaseViewModel observations that arrive in two shapes.
 * Kinds 0 and 2 take a Boolean: true shows a shimmer skeleton in place of the content; false hides
 * the selector when the operator list is known to be empty and keeps it visible otherwise; nothing
 * changes while offline. Kind 1 and every other kind take a List of Operator. Exactly one operator
 * is shown with its icon and product name and gets a PrabayarDepositClickListener. Any other list
 * resets the image and prompts with "Pilih Operator". Child views are found by id on each call.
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
import id.lanmerio.whitelabel.component.CpPrabayarSelector;
import id.lanmerio.whitelabel.modelnetwork.Operator;

import imaging.ImageOptions;

import java.util.List;

import kotlin.collections.CollectionsKt;
import common.AppConfig;
import common.ContextUtils;

public final class PrabayarSelectorAction extends Lambda implements Function1 {
    // Selects which of the merged handlers this instance runs.
    public final int kind;
    /**
     * The view every branch updates; child views are looked up fresh on each call, so a missing id
     * just skips that step.
     */
    public final CpPrabayarSelector selector;

    public PrabayarSelectorAction(CpPrabayarSelector cpPrabayarSelector, int i) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.kind = i;
        this.selector = cpPrabayarSelector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LiveData liveData;
        List list;
        Unit unitValue = Unit.INSTANCE;
        CpPrabayarSelector cpPrabayarSelector = this.selector;
        switch (this.kind) {
            case 0:
                Boolean bool2 = (Boolean) obj;
                ImageOptions options = AppConfig.placeholder;
                // Nothing changes while ContextUtils.isOnline reports false: the skeleton and
                // hide logic run online, where the operators load.
                if (ContextUtils.isOnline(cpPrabayarSelector.getContext())) {
                    // Reached only online; a null Boolean throws a NullPointerException here.
                    Intrinsics.checkNotNull(bool2);
                    if (bool2.booleanValue()) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE; the selector stays
                        // visible while its content layout gives way to the shimmer.
                        cpPrabayarSelector.setVisibility(0);
                        ConstraintLayout constraintLayout = (ConstraintLayout) cpPrabayarSelector.findViewById(R.id.contentlayout);
                        if (constraintLayout != null) {
                            constraintLayout.setVisibility(8);
                        }
                        ImageView imageView = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                        if (imageView != null) {
                            // A null model under the AppConfig.placeholder default options
                            // replaces whatever operator icon the view showed.
                            RequestManager requestManager = Glide.with(imageView.getContext());
                            requestManager.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager.load((Object) null).into(imageView);
                        }
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) cpPrabayarSelector.findViewById(R.id.shimmerViewContainer);
                        if (shimmerFrameLayout != null) {
                            shimmerFrameLayout.setVisibility(0);
                            break;
                        }
                    } else {
                        PurchaseViewModel purchaseViewModel = cpPrabayarSelector.getPurchaseViewModel();
                        // Hides only when the view model, operatorList and its value are all
                        // non-null and the list is empty. Example: a null view model or an unset
                        // value keeps the selector visible, [] hides it, and two operators keep it
                        // visible.
                        if (purchaseViewModel == null || (liveData = purchaseViewModel.operatorList) == null || (list = (List) liveData.getValue()) == null || !list.isEmpty()) {
                            cpPrabayarSelector.setVisibility(0);
                            break;
                        } else {
                            // Clearing the listener keeps the hidden selector from reacting to
                            // clicks.
                            cpPrabayarSelector.setOnClickListener(null);
                            cpPrabayarSelector.setVisibility(8);
                            break;
                        }
                    }
                }
                break;
            case 1:
                List list3 = (List) obj;
                // Only a list with exactly one operator passes; null, empty and lists of two or
                // more all take the reset branch. Example: size 1 shows that operator, while size
                // 3 shows "Pilih Operator".
                if (list3 != null && !list3.isEmpty() && list3.size() <= 1) {
                    ImageView imageView2 = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                    if (imageView2 != null) {
                        // Any exception from building the URL or the Glide request is caught and
                        // ignored, so the label, text and listener below are still set while the
                        // image keeps its earlier content.
                        try {
                            RequestManager requestManager2 = Glide.with(imageView2.getContext());
                            requestManager2.applyDefaultRequestOptions(AppConfig.placeholder);
                            Object options2 = AppConfig.placeholder;
                            Context context = imageView2.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            // The URL is AppConfig.baseUrl for this context, then
                            // img/icon/operator/, then the operator's icon value; a failed load
                            // shows ic_img_logo.
                            requestManager2.load(AppConfig.baseUrl(context) + "img/icon/operator/" + ((Operator) CollectionsKt.first(list3)).getIcon()).error(R.drawable.ic_img_logo).into(imageView2);
                        } catch (Exception unused) {
                        }
                    }
                    TextView textView = (TextView) cpPrabayarSelector.findViewById(R.id.selectlable);
                    if (textView != null) {
                        textView.setText("Produk");
                    }
                    TextView textView2 = (TextView) cpPrabayarSelector.findViewById(R.id.selecttext);
                    if (textView2 != null) {
                        // CollectionsKt.first cannot throw here, because the guard proved the list
                        // has one element.
                        textView2.setText(((Operator) CollectionsKt.first(list3)).getProduct_name());
                        ImageOptions options3 = AppConfig.placeholder;
                        Context context2 = textView2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                        textView2.setTextColor(ContextUtils.getColor(context2, R.color.fontPrimary));
                    }
                    // The deposit listener is attached only on this single-operator path; the
                    // reset branch leaves any existing listener in place.
                    cpPrabayarSelector.setOnClickListener(new PrabayarDepositClickListener(cpPrabayarSelector, 0));
                    break;
                } else {
                    // Reached for null, empty or multi-operator lists; the text colour and click
                    // listener are left as they were.
                    ImageView imageView3 = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                    if (imageView3 != null) {
                        try {
                            RequestManager requestManager3 = Glide.with(imageView3.getContext());
                            requestManager3.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager3.load((Object) null).into(imageView3);
                        } catch (Exception unused2) {
                        }
                    }
                    TextView textView3 = (TextView) cpPrabayarSelector.findViewById(R.id.selectlable);
                    if (textView3 != null) {
                        textView3.setText("Produk");
                    }
                    TextView textView4 = (TextView) cpPrabayarSelector.findViewById(R.id.selecttext);
                    if (textView4 != null) {
                        // Resets the prompt, while the label above keeps "Produk".
                        textView4.setText("Pilih Operator");
                        break;
                    }
                }
                break;
            case 2:
                Boolean bool3 = (Boolean) obj;
                ImageOptions options4 = AppConfig.placeholder;
                // Same online-only rule, null check and operatorList hide test as kind 0.
                if (ContextUtils.isOnline(cpPrabayarSelector.getContext())) {
                    Intrinsics.checkNotNull(bool3);
                    if (bool3.booleanValue()) {
                        cpPrabayarSelector.setVisibility(0);
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) cpPrabayarSelector.findViewById(R.id.contentlayout);
                        if (constraintLayout2 != null) {
                            constraintLayout2.setVisibility(8);
                        }
                        ImageView imageView6 = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                        if (imageView6 != null) {
                            RequestManager requestManager6 = Glide.with(imageView6.getContext());
                            requestManager6.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager6.load((Object) null).into(imageView6);
                        }
                        ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) cpPrabayarSelector.findViewById(R.id.shimmerViewContainer);
                        if (shimmerFrameLayout2 != null) {
                            shimmerFrameLayout2.setVisibility(0);
                            break;
                        }
                    } else {
                        PurchaseViewModel purchaseViewModel3 = cpPrabayarSelector.getPurchaseViewModel();
                        // Example as in kind 0: [] hides the selector, while a null view model or
                        // value keeps it visible.
                        if (purchaseViewModel3 == null || (liveData = purchaseViewModel3.operatorList) == null || (list = (List) liveData.getValue()) == null || !list.isEmpty()) {
                            cpPrabayarSelector.setVisibility(0);
                            break;
                        } else {
                            cpPrabayarSelector.setOnClickListener(null);
                            cpPrabayarSelector.setVisibility(8);
                            break;
                        }
                    }
                }
                break;
            default:
                List list4 = (List) obj;
                // Same exactly-one-operator test as kind 1.
                if (list4 != null && !list4.isEmpty() && list4.size() <= 1) {
                    ImageView imageView4 = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                    if (imageView4 != null) {
                        try {
                            RequestManager requestManager4 = Glide.with(imageView4.getContext());
                            requestManager4.applyDefaultRequestOptions(AppConfig.placeholder);
                            Object options5 = AppConfig.placeholder;
                            Context context3 = imageView4.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                            // Same URL layout and ic_img_logo error drawable as kind 1; exceptions
                            // are swallowed so the text still updates.
                            requestManager4.load(AppConfig.baseUrl(context3) + "img/icon/operator/" + ((Operator) CollectionsKt.first(list4)).getIcon()).error(R.drawable.ic_img_logo).into(imageView4);
                        } catch (Exception unused3) {
                        }
                    }
                    TextView textView5 = (TextView) cpPrabayarSelector.findViewById(R.id.selectlable);
                    if (textView5 != null) {
                        textView5.setText("Produk");
                    }
                    TextView textView6 = (TextView) cpPrabayarSelector.findViewById(R.id.selecttext);
                    if (textView6 != null) {
                        textView6.setText(((Operator) CollectionsKt.first(list4)).getProduct_name());
                        ImageOptions options6 = AppConfig.placeholder;
                        Context context4 = textView6.getContext();
                        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                        textView6.setTextColor(ContextUtils.getColor(context4, R.color.fontPrimary));
                    }
                    // Differs from kind 1 only in the listener's kind, 1 instead of 0.
                    cpPrabayarSelector.setOnClickListener(new PrabayarDepositClickListener(cpPrabayarSelector, 1));
                    break;
                } else {
                    // Reset path for null, empty or multi-operator lists, leaving colour and
                    // listener unchanged.
                    ImageView imageView5 = (ImageView) cpPrabayarSelector.findViewById(R.id.imageView);
                    if (imageView5 != null) {
                        try {
                            RequestManager requestManager5 = Glide.with(imageView5.getContext());
                            requestManager5.applyDefaultRequestOptions(AppConfig.placeholder);
                            requestManager5.load((Object) null).into(imageView5);
                        } catch (Exception unused4) {
                        }
                    }
                    TextView textView7 = (TextView) cpPrabayarSelector.findViewById(R.id.selectlable);
                    if (textView7 != null) {
                        textView7.setText("Produk");
                    }
                    TextView textView8 = (TextView) cpPrabayarSelector.findViewById(R.id.selecttext);
                    if (textView8 != null) {
                        textView8.setText("Pilih Operator");
                        break;
                    }
                }
                break;
        }
        return unitValue;
    }
}
