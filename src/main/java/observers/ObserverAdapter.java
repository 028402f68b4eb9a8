/*
 * Bridges LiveData to a Kotlin function, so observers can be plain lambdas.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData Observer that hands each value to a function. kind only tells the call sites apart;
 * every kind does the same.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final int kind;
    public final Function1<Object, ?> callback;

    public ObserverAdapter(int kind, Function1<Object, ?> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        // The function's result is dropped; LiveData calls this on the main thread for each value
        // it delivers.
        callback.invoke(value);
    }
}
