/*
 * Builds a RippleDrawable whose ripple is limited to an inset, filled shape and whose color comes
 * from a theme attribute. When the attribute does not resolve, the color stays transparent, since
 * a color of 0 has zero alpha.
 */
package app.drawable.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

public abstract class RippleDrawableFactory {

    private static Drawable buildRippleDrawable(Context context, int inset) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 sets every ARGB bit, giving an opaque fill, so the whole shape counts as mask area.
        gradientDrawable.setColor(-1);
        gradientDrawable.setShape(1);
        // The same inset applies to all four sides. For example, inset 8 on 48x48 bounds leaves a
        // 32x32 mask.
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);
        ColorStateList rippleColor = ColorStateList.valueOf(0);
        TypedValue attrValue = MaterialAttributes.resolve(context, 2130968834);
        // A resource id is loaded as a color state list. Otherwise the attribute's raw data is
        // used as a single color, and a null TypedValue yields null, so the transparent default
        // stays.
        ColorStateList themeColors = attrValue != null ? attrValue.resourceId != 0 ? ContextCompat.getColorStateList(context, attrValue.resourceId) : ColorStateList.valueOf(attrValue.data) : null;
        if (themeColors != null) {
            rippleColor = themeColors;
        }
        // The inset shape is the mask and there is no content layer, so only the ripple is drawn,
        // clipped to the mask.
        return new RippleDrawable(rippleColor, null, insetDrawable);
    }

    public static Drawable createRippleDrawable(Context context, int inset) {
        return buildRippleDrawable(context, inset);
    }
}
