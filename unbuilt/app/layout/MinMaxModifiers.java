/*
 * Two shared MergingLine instances, one built on MinFunction and one on MaxFunction.
 */
package app.layout;

public abstract class MinMaxModifiers {
    public static final MergingLine MIN = new MergingLine(MinFunction.INSTANCE);
    public static final MergingLine MAX = new MergingLine(MaxFunction.INSTANCE);
}
