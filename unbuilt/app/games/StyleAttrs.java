/*
 * Holds a fixed array of five attribute ids, set once in the static initializer.
 */
package app.games;

public abstract class StyleAttrs {
  public static final int[] styleAttrs;

  static {
    styleAttrs = new int[] { 2130969242, 2130969472, 2130969542, 2130969543, 2130969593 };
  }
}
