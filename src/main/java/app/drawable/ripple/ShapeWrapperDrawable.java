/*
 * Forwards bounds, state, alpha, color filter, tint and shape appearance to the
 * MaterialShapeDrawable kept in its ShapeDrawableState. onStateChange recomputes the stateMatched
 * flag and draw reads it, so the flag must be set by a state change before anything appears. Every
 * method reaches the shape through constantState, and mutate swaps that state for a copy so later
 * changes stop affecting other drawables sharing the old one.
 */
package app.drawable.ripple;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Wraps a MaterialShape and draws it only while the current state set passes
 * RippleUtils.shouldDrawRippleCompat.
 */
public final class ShapeWrapperDrawable extends Drawable implements Shapeable, TintAwareDrawable {

    /**
     * Shared with any drawable built from the same state object until mutate replaces it with a
     * copy.
     */
    public ShapeDrawableState constantState;

    public ShapeWrapperDrawable(ShapeDrawableState shapeDrawableState) {
        this.constantState = shapeDrawableState;
    }

    @Override
    public final void draw(Canvas canvas) {
        ShapeDrawableState shapeDrawableState = this.constantState;
        // stateMatched starts false in a fresh state, so nothing is drawn until onStateChange sets
        // it.
        if (shapeDrawableState.stateMatched) {
            shapeDrawableState.shapeDrawable.draw(canvas);
        }
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override
    public final int getOpacity() {
        this.constantState.shapeDrawable.getClass();
        // The shape is only dereferenced, so a null one throws. The returned constant does not
        // depend on the shape.
        return -3;
    }

    @Override
    public final boolean isStateful() {
        // Always reports stateful, so the framework calls onStateChange, the only place
        // stateMatched is updated.
        return true;
    }

    @Override
    public final Drawable mutate() {
        // Each call copies the state and clones the shape again, so calling it twice clones twice.
        this.constantState = new ShapeDrawableState(this.constantState);
        return this;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Forwarding the bounds keeps the inner shape drawn over the same rectangle as the
        // wrapper.
        this.constantState.shapeDrawable.setBounds(rect);
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        // The result is true if the base class, the inner shape or the draw flag reports a change.
        // A flip of stateMatched alone still triggers a redraw.
        if (this.constantState.shapeDrawable.setState(stateSet)) {
            onStateChange = true;
        }
        boolean shouldDraw = RippleUtils.shouldDrawRippleCompat(stateSet);
        ShapeDrawableState shapeDrawableState = this.constantState;
        // For example, moving into a state set that passes the check turns false into true and
        // returns true at once.
        if (shapeDrawableState.stateMatched != shouldDraw) {
            shapeDrawableState.stateMatched = shouldDraw;
            return true;
        }
        return onStateChange;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.constantState.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.constantState.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return this.constantState.shapeDrawable.getShapeAppearanceModel();
    }

    @Override
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.constantState.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public final void setTint(int tintColor) {
        this.constantState.shapeDrawable.setTint(tintColor);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        this.constantState.shapeDrawable.setTintList(colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.constantState.shapeDrawable.setTintMode(mode);
    }
}
