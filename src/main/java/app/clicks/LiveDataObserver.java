package app.clicks;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value of the observed LiveData to its callback. The variant tells apart the places
 * that register one.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final Function1 callback;
    public final int variant;

    public LiveDataObserver(Function1 callback, int variant) {
        this.callback = callback;
        this.variant = variant;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
