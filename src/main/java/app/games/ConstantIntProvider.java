package app.games;

import base.ParamBase;

import functions.ValueProvider;

public final class ConstantIntProvider extends ParamBase implements ValueProvider {
  // Both kinds return the same value.
  public final int kind;
  public final int value;

  /**
   * Argument order is value then kind, the reverse of ConstantFloatProvider.
   */
  public ConstantIntProvider(final int value, final int kind) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object get() {
    return this.value;
  }
}
