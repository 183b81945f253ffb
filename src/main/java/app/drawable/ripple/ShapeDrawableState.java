/*
 * Holds the shared state for ShapeWrapperDrawable: the wrapped MaterialShapeDrawable and whether
 * the current state set allows drawing. The copy constructor clones the shape through its own
 * constant state, and newDrawable uses that copy, so a new wrapper gets its own shape object
 * rather than this one.
 */
package app.drawable.ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeDrawableState extends Drawable.ConstantState {

    public MaterialShapeDrawable shapeDrawable;
    public boolean stateMatched;

    public ShapeDrawableState() {
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        // Requires a non-null shape in the source, because its constant state is read to clone it.
        this.shapeDrawable = (MaterialShapeDrawable) shapeDrawableState.shapeDrawable.getConstantState().newDrawable();
        this.stateMatched = shapeDrawableState.stateMatched;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new ShapeWrapperDrawable(new ShapeDrawableState(this));
    }
}
