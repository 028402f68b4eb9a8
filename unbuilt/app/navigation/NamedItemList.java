/*
 * Holds a mutable name and a final, initially empty list of items.
 */
package app.navigation;

import java.util.ArrayList;

public final class NamedItemList {
    public String name;

    public final ArrayList items = new ArrayList();
}
