/*
 * Wraps a receiver object by passing it to NullBase's constructor and adds no behaviour of its
 * own.
 */
package game;

import runtime.NullBase;

/**
 * Serves as the controller's board provider; its value must be a RowTile array.
 */
public final class BoardProvider extends NullBase {
    protected BoardProvider(Object receiver) {

        super(receiver);
    }

}
