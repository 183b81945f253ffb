/*
 * Builds the dependency component for its owner. Variant 23 makes an AppComponent from the owner,
 * which must be an Application, and any other variant throws.
 */
package callbacks;

import android.app.Application;

import account.AppComponent;

/**
 * Creates a Hilt component for its owner. Variant 23 is the application component.
 */
public final class ComponentSupplier implements dagger.hilt.android.internal.managers.ComponentSupplier {
    public final int variant;
    public final Object owner;

    public ComponentSupplier(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public Object get() {
        if (variant == 23) {
            return new AppComponent((Application) owner);
        }
        throw new IllegalArgumentException("No component for variant " + variant);
    }
}
