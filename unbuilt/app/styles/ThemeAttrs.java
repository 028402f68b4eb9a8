/*
 * Holds five fixed arrays of attribute resource ids as public static fields, so they are read
 * without an instance.
 */
package app.styles;

/**
 * Attribute resource id arrays for styled attribute lookups.
 */
public abstract class ThemeAttrs {

  /**
   * Each array lists its ids in ascending order, and lookups return values by index in that order,
   * so inserting an id shifts every later index.
   */
  public static final int[] attrsA = {
    16843173,
    16843551,
    16844359,
    2130968633,
    2130969305
  };

  public static final int[] attrsB = {
    2130969184,
    2130969185,
    2130969186,
    2130969187,
    2130969188,
    2130969189,
    2130969190
  };

  public static final int[] attrsC = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969182,
    2130969191,
    2130969192,
    2130969193,
    2130969978
  };

  public static final int[] attrsD = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  /**
   * Its first id is the same as the first id of attrsA.
   */
  public static final int[] attrsE = {
    16843173,
    16844052
  };
}
