/*
 * Abstract holder of three constant int arrays, with five, one and one entries.
 */
package app.navigation;

public abstract class StyleableIds {

    public static final int[] attrsFirst = new int[]{16842755, 2130968578, 2130969016, 2130969017, 2130969823};

    public static final int[] attrsSecond = new int[]{2130969544};

    public static final int[] attrsThird = new int[]{2130969206};

}
