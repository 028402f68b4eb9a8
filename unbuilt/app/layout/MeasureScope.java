/*
 * Density-aware scope that builds a measure result and reports the layout direction.
 */
package app.layout;

import java.util.Map;

public interface MeasureScope extends units.Density {
    MeasureResult layout(int width, int height, Map alignmentLines, functions.CellLongClickListener listener);

    units.LayoutDirection getLayoutDirection();
}
