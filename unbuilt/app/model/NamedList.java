/*
 * Pairs a label with a list of items; both are fixed at construction and the list reference is
 * stored as given.
 */
package app.model;

import java.util.Collections;
import java.util.List;

import app.util.ListHolder;

public final class NamedList {
    public static final int DEFAULT_VALUE;



    public final String label;
    public final List items;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList((List) new ListHolder(12).list);
    }

    public NamedList(String label, List items) {
        this.label = label;
        this.items = items;
    }
}
