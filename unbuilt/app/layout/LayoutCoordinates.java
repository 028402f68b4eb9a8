/*
 * Contract for an element's packed size, local position conversion, attachment state and bounds.
 */
package app.layout;

public interface LayoutCoordinates {
    long getPackedSize();
    long toLocal(long localPosition);
    boolean isAttached();
    geometry.Bounds localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds);
}
