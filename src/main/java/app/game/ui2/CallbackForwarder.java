/*
 * Wraps a Function1 so it can be registered with the Tasks API as either a success listener or a
 * completion listener. Whichever interface fires, the callback receives that listener's argument.
 */
package app.game.ui2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument callback to the OnSuccessListener and OnCompleteListener interfaces.
 */
public final class CallbackForwarder implements OnSuccessListener, OnCompleteListener {
    public final int kind;
    public final Function1 callback;

    public CallbackForwarder(int n, Function1 callback) {
        this.kind = n;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object object) {
        Function1 callback = this.callback;
        // Every kind runs the same steps: a null check on the callback, then one call with the
        // received object. The value of kind changes nothing here.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }

    /** Completion (kind 2): the callback receives the finished task. */
    @Override
    public final void onComplete(Task task) {
        // Delegates to onSuccess, so the callback receives the Task itself and not its result.
        onSuccess(task);
    }
}
