package app.game.ui2;

import checks.Coroutines;

import tasks.OnSuccessListener;

import functions.CellLongClickListener;

/**
 * Adapts a one-argument callback to the OnSuccessListener interface.
 */
public final class CallbackForwarder implements OnSuccessListener {
    public final int kind;
    public final CellLongClickListener callback;

    public CallbackForwarder(int n, CellLongClickListener cellLongClickListener) {
        this.kind = n;
        this.callback = cellLongClickListener;
    }

    @Override
    public final void e(Object object) {
        CellLongClickListener cellLongClickListener = this.callback;
        switch (this.kind) {
            case 0: {
                Coroutines.checkNotNullParameter(cellLongClickListener, "$tmp0");
                cellLongClickListener.invoke(object);
                return;
            }
            case 1: {
                Coroutines.checkNotNullParameter(cellLongClickListener, "$tmp0");
                cellLongClickListener.invoke(object);
                return;
            }
            default: {
                Coroutines.checkNotNullParameter(cellLongClickListener, "$tmp0");
                cellLongClickListener.invoke(object);
                return;
            }
        }
    }
}
