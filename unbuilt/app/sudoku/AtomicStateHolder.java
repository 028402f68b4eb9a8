/*
 * Pairs an atomic reference that starts at null with a Consumer built from false.
 */
package app.sudoku;

import sync.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateHolder {
    public final AtomicReference ownerRef = new AtomicReference<>(null);

    public final Consumer pendingFlag = new Consumer(false);
}
