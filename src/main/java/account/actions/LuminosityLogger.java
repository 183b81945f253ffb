/*
 * Logs an average luminosity at debug level under the camera log tag and returns Unit; the
 * argument must be a Number, or the cast throws ClassCastException.
 */
package account.actions;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import android.util.Log;

public final class LuminosityLogger extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LuminosityLogger INSTANCE = new LuminosityLogger(1);

    public LuminosityLogger(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Log.d("CameraXBasic", "Average luminosity: " + ((Number) obj).doubleValue());
        return Unit.INSTANCE;
    }
}
