/*
 * A no-argument function that boxes and returns the float given to its constructor on every
 * invoke, whatever kind holds.
 */
package app.games;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ConstantFloatProvider extends Lambda implements Function0 {
  // Both kinds return the same value.
  public final int kind;
  public final float value;

  public ConstantFloatProvider(final int kind, final float value) {
    super(0);
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    return this.value;
  }
}
