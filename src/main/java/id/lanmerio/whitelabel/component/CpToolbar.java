/*
 * Defines a configurable toolbar. Styled attributes set the title, its colour, the visibility of
 * the back and more controls, and an optional more icon, and updateView copies those fields onto
 * the inflated children. Each setter stores its value and reruns updateView, so changes appear at
 * once. The back button's listener comes from onBackClick, which defaults to a handler bound to
 * this toolbar and can be swapped for an activity-bound handler by setActivity or
 * setFragmentActivity.
 */
package id.lanmerio.whitelabel.component;

import app.radio.ui.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import id.lanmerio.whitelabel.R;


import app.ui.handlers.ToolbarClickListener;

public final class CpToolbar extends LinearLayout {

    public String title;
    /**
     * The default of -1 is the colour int for opaque white, which is used when the attribute is
     * absent.
     */
    public int titleColor = -1;
    public Drawable toolbarMoreDrawable;
    /**
     * The three visibility fields hold View constants (VISIBLE, INVISIBLE, GONE) and are passed
     * straight to setVisibility, so layout attributes must use those values.
     */
    public int toolbarBackVisibility = View.GONE;
    public int moreButtonVisibility = View.GONE;
    public int moreLayoutVisibility = View.GONE;
    public boolean showBackButton = true;
    public boolean onBackHideBack;

    public static final int DEFAULT_STATE = 0;
    /** The same default state under the name the toolbar's click handlers read. */
    public static final int initMarker = DEFAULT_STATE;

    public CpToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        inflate(getContext(), 2131558451, this);

        // The integer indices below are positions in R.styleable.CpToolbar. Reordering that array
        // changes which attribute each field reads.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CpToolbar, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        this.title = attributes.getString(3);
        // setTitleColor and setToolbarMoreDrawable each call updateView, so the view refreshes
        // several times during construction, some of them before the visibility fields are read.
        // The final updateView call below applies every field.
        this.setTitleColor(attributes.getColor(4, this.titleColor));
        this.toolbarBackVisibility = attributes.getInteger(5, this.toolbarBackVisibility);
        this.moreButtonVisibility = attributes.getInteger(7, this.moreButtonVisibility);
        this.moreLayoutVisibility = attributes.getInteger(6, this.moreLayoutVisibility);
        // The attribute hides the back button, so it is stored inverted.
        this.showBackButton = true ^ attributes.getBoolean(2, true ^ this.showBackButton);
        if (attributes.hasValue(0)) {
            this.setToolbarMoreDrawable(attributes.getDrawable(0));
            Drawable toolbarMoreDrawable = this.getToolbarMoreDrawable();
            if (toolbarMoreDrawable != null) {
                // Registering this view as the callback lets the drawable ask it to redraw when
                // the drawable changes.
                toolbarMoreDrawable.setCallback(this);
            }

        }

        attributes.recycle();
        this.updateView();
    }

    public final void updateView() {
        TextView textTitle = findViewById(R.id.textTitle);
        textTitle.setText(this.getTitle());
        textTitle.setVisibility(View.VISIBLE);
        textTitle.setTextColor(this.getTitleColor());

        if(this.showBackButton){
            // The listener is attached only when showBackButton holds; otherwise the home view
            // keeps whatever listener it had. Its visibility is still set below either way.
            findViewById(R.id.home).setOnClickListener(onBackClick);
        }

        findViewById(R.id.home).setVisibility(this.toolbarBackVisibility);

        findViewById(R.id.more).setVisibility(this.moreButtonVisibility);

        // The more button and the more layout exclude each other. A visible button hides the
        // layout; otherwise the layout takes moreLayoutVisibility and gets a fresh click handler
        // on each refresh.
        if(this.moreButtonVisibility == View.VISIBLE){
            findViewById(R.id.actionBarMore).setVisibility(View.GONE);
        }else{
            LinearLayout moreLayoutHolder = findViewById(R.id.actionBarMore);
            if (moreLayoutHolder != null) {
                moreLayoutHolder.setVisibility(this.moreLayoutVisibility);
                moreLayoutHolder.setOnClickListener(new ToolbarClickListener(this, 0));
            }
        }

        Drawable moreDrawable = this.getToolbarMoreDrawable();
        // The more view must be an ImageButton for this cast. A null drawable leaves its current
        // image in place.
        if (moreDrawable != null) {
            ((ImageButton) findViewById(R.id.more)).setImageDrawable(moreDrawable);
        }

    }

    public final View.OnClickListener getOnBackClick() {
        return this.onBackClick;
    }

    public final boolean getOnBackHideBack() {
        return this.onBackHideBack;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final int getToolbarBackVisibility() {
        return this.toolbarBackVisibility;
    }

    public final Drawable getToolbarMoreDrawable() {
        return this.toolbarMoreDrawable;
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "acitivity");
        // This replaces onBackClick and attaches it at once, without checking showBackButton.
        this.onBackClick = new ClickHandler(13, activity);
        findViewById(R.id.home).setOnClickListener(this.onBackClick);
    }

    public final void setFragmentActivity(FragmentActivity activity) {

        Intrinsics.checkNotNullParameter(activity, "acitivity");
        this.onBackClick = new ClickHandler(14, activity);
        findViewById(R.id.home).setOnClickListener(this.onBackClick);
    }

    public final void setOnBackClick(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        // Only stores the listener. The home view picks it up on the next updateView, and only if
        // showBackButton is true.
        this.onBackClick = listener;
    }

    public final void setOnBackHideBack(boolean hideBack) {
        this.onBackHideBack = hideBack;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.updateView();
    }

    public final void setTitleColor(int color) {
        this.titleColor = color;
        this.updateView();
    }

    public final void setToolbarBackVisibility(int visibility) {
        this.toolbarBackVisibility = visibility;
        this.updateView();
    }

    public final void setToolbarMoreDrawable(Drawable drawable) {
        this.toolbarMoreDrawable = drawable;
        this.updateView();
    }

    /**
     * Instance initializers run before the constructor body, so this default is already in place
     * when the constructor's first updateView attaches it.
     */
    public View.OnClickListener onBackClick = new ToolbarClickListener(this, 1);

}
