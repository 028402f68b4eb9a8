/*
 * A list of BackStep used as a stack: push appends and pop removes the last entry. After each
 * change, SizeCounter passes the new size to listener.
 */
package history;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The undo history; listener hears the number of moves after each push or pop. */
public final class MoveHistory extends ArrayList<BackStep> {
    public Function1 listener = v -> Unit.INSTANCE;
    public final SizeCounter counter = new SizeCounter();

    public final class SizeCounter {
        public void setSize(int size) {
            listener.invoke(size);
        }
    }

    public void push(BackStep step) {
        add(step);
        counter.setSize(size());
    }

    public BackStep pop() {
        if (isEmpty()) {
            // An empty history gives null and leaves listener silent.
            return null;
        }
        BackStep step = remove(size() - 1);
        counter.setSize(size());
        return step;
    }
}
