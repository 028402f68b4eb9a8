/*
 * Minimal contract for an object that hands back a value on demand.
 */
package app.layout;

public interface Supplier {
    Object get();
}
