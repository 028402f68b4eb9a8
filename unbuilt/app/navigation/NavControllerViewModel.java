/*
 * Keeps view-model stores under string keys. When T runs, it calls a() on every store and then
 * empties the map. toString lists the keys for debugging.
 */
package app.navigation;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.o1_2;

import factories.ViewModelFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends i1_2 implements StoreOwner
{

    public static final ViewModelFactory factory = new ViewModelFactory(1);
    /**
     * Insertion-ordered, so toString lists keys in the order they were added.
     */
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    /**
     * Every store's a() runs before the map is cleared, so no store is dropped without that call.
     */
    @Override // androidx.lifecycle.i1_2
    public final void T() {
        for (o1_2 vs : (Collection<o1_2>) viewModelStores.values()) {
            vs.a();
        }
        viewModelStores.clear();
    }

    public final String toString() {

        StringBuilder sb = new StringBuilder();
        // Output looks like NavControllerViewModel{1b2c3d} ViewModelStores (a, b), with the
        // identity hash in hex; with no keys the list is just ().
        sb.append("NavControllerViewModel{" + Integer.toHexString(System.identityHashCode(this)) + "} ");
        sb.append("ViewModelStores (");

        Iterator it = viewModelStores.keySet().iterator();

        while (true) {
            if (!it.hasNext()) {
                sb.append(')');
                String str = sb.toString();

                return str;
            } else {
                String key = (String) it.next();
                sb.append(key);

                if (it.hasNext()) {
                    sb.append(", ");
                }
            }
        }
    }

}
