package app.view;

/**
 * Codes are resolved by ResourceFactory.fromCode, which falls back to STANDARD.
 */
public enum InputMode {
  ALL_NUM(0),
  STANDARD(1),
  ALL_ALP(2);

  public final int code;

  InputMode(int code) {
    this.code = code;
  }
}
