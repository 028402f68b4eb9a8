/*
 * A no-argument function returning its boxed int on every invoke; unlike the float variant, the
 * constructor takes the value before the kind.
 */
package app.games;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConstantIntProvider extends Lambda implements Function0 {
  // Both kinds return the same value.
  public final int kind;
  public final int value;

  public ConstantIntProvider(final int value, final int kind) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    return this.value;
  }
}
