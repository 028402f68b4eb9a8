/*
 * Creates an o0_2 wrapping one of four qualified Executors fetched from the g_2 component, chosen
 * by the type passed to the constructor. d calls createDispatcher in every case. createDispatcher
 * maps 0, 1, 2 and any other value to the executors qualified by bb.a_2, c_2, b_2 and bb.d_2. The
 * four constants cover types 0 to 3.
 */
package app.executors;

import bb.b_2;
import bb.c_2;

import be.o0_2;

import cb.d_2;
import cb.t_2;

import java.util.concurrent.Executor;

import kb.r0_2;

import adventures.g_2;

public final class ExecutorProvider implements d_2 {

    public static final ExecutorProvider FIRST = new ExecutorProvider(0);

    public static final ExecutorProvider SECOND = new ExecutorProvider(1);

    public static final ExecutorProvider THIRD = new ExecutorProvider(2);

    public static final ExecutorProvider FOURTH = new ExecutorProvider(3);

    // Selects which qualified executor the created dispatcher wraps.
    public final int type;

    /**
     * Any int is accepted; values outside 0 to 2 behave like 3.
     */
    public ExecutorProvider(int n) {
        this.type = n;
    }

    @Override // cb.d_2
    public final Object d(g_2 component) {
        // Each branch makes the same call, and createDispatcher does the selection by type.
        switch (this.type) {
            case 0:
                return createDispatcher(component);
            case 1:
                return createDispatcher(component);
            case 2:
                return createDispatcher(component);
            default:
                return createDispatcher(component);
        }
    }

    public final o0_2 createDispatcher(g_2 component) {
        switch (this.type) {
            case 0:
                Object c = component.c(new t_2(bb.a_2.class, Executor.class));
                r0_2.t(c, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) c;
                return new o0_2(executor);
            case 1:
                Object c2 = component.c(new t_2(c_2.class, Executor.class));
                r0_2.t(c2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor2 = (Executor) c2;
                return new o0_2(executor2);
            case 2:
                Object c3 = component.c(new t_2(b_2.class, Executor.class));
                r0_2.t(c3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor3 = (Executor) c3;
                return new o0_2(executor3);
            // Every type other than 0, 1 or 2, including FOURTH's 3, reaches this branch.
            default:
                Object c4 = component.c(new t_2(bb.d_2.class, Executor.class));
                r0_2.t(c4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor4 = (Executor) c4;
                return new o0_2(executor4);
        }
    }
}
