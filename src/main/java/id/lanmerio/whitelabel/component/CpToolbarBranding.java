/*
 * Shows a branding bar whose container visibility comes from one styled attribute, defaulting to
 * GONE, and gives that container a click handler bound to this view. getImageBranding exposes the
 * logo image view.
 */
package id.lanmerio.whitelabel.component;

import app.radio.ui.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import id.lanmerio.whitelabel.R;


public final class CpToolbarBranding extends LinearLayout {

    public static final int DEFAULT_STATE = 0;
    public int containerVisibility = View.GONE;

    public CpToolbarBranding(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        inflate(getContext(), 2131558452, this);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CpToolbarBranding, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");

        // The value goes straight to setVisibility, so the attribute must hold a View visibility
        // constant.
        this.containerVisibility = attributes.getInteger(0, this.containerVisibility);

        attributes.recycle();

        LinearLayout container = findViewById(R.id.actionBarMore);
        if (container != null) {
            container.setVisibility(this.containerVisibility);
            container.setOnClickListener(new ClickHandler(15, this));
        }

    }

    public final ImageView getImageBranding() {
        View findViewById = findViewById(R.id.logo_advertiser);
        // Throws when the layout has no such view, and the cast needs that view to be an
        // ImageView.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return (ImageView)findViewById;
    }
}
