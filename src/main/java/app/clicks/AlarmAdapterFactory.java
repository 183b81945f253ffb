/*
 * Supplies a zero-argument Kotlin function whose single shared INSTANCE builds a new AlarmAdapter
 * with an empty alarms list on every invoke call.
 */
package app.clicks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class AlarmAdapterFactory extends Lambda implements Function0 {
    public static final AlarmAdapterFactory INSTANCE = new AlarmAdapterFactory(0);

    @Override
    public final Object invoke() {
        AlarmAdapter alarmAdapter = new AlarmAdapter();
        alarmAdapter.alarms = new ArrayList<>();
        return alarmAdapter;
    }

    public AlarmAdapterFactory(int arity) {
        super(arity);
    }
}
