package app.view;

/**
 * Codes are resolved by InputMode.fromCode, which falls back to STANDARD.
 */
public enum InputMode {
  ALL_NUM(0),
  STANDARD(1),
  ALL_ALP(2);

  public final int code;

  InputMode(int code) {
    this.code = code;
  }

  /**
   * The mode stored under typeShowNumbers ("0", "1", "2"); unknown codes fall back to STANDARD,
   * so 5 gives STANDARD.
   */
  public static InputMode fromCode(int code) {
    for (InputMode mode : values()) {
      if (mode.code == code) {
        return mode;
      }
    }
    return STANDARD;
  }
}
