package app.games;

import base.ParamBase;

import functions.ValueProvider;

public final class ConstantFloatProvider extends ParamBase implements ValueProvider {
  // Both kinds return the same value.
  public final int kind;
  public final float value;

  /**
   * Argument order is kind then value, the reverse of ConstantIntProvider.
   */
  public ConstantFloatProvider(final int kind, final float value) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object get() {
    return this.value;
  }
}
