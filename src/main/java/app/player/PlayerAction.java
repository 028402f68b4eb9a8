/*
 * Wraps a one-argument Kotlin function whose behaviour is chosen by kind. Kind 1 sets the player's
 * volume to one above its hint level when given true. Every other kind forwards an integer
 * argument to the player's listener as a volume change. Each call returns Unit.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerAction extends Lambda implements Function1 {
  public final SudokuGame player;
  public final int kind;

  @Override
  public final Object invoke(Object arg) {
    Unit result;
    handled: {
      result = Unit.INSTANCE;
      switch (this.kind) {
        case 0:
        default:
          // Every kind but 1 lands here, so arg must be a Number; a null or non-numeric argument
          // throws.
          int newVolume = ((Number)arg).intValue();
          switch (this.kind)
          {
            case 0:
              player.listener.onVolumeChanged(newVolume);
              break;
            default:
              player.listener.onVolumeChanged(newVolume);
              break;
          }
          break handled;
        case 1:
          // Unboxing means a null argument throws here.
          if ((Boolean)arg) {
            SudokuGame game = this.player;
            // With hintLevel 2 this calls setVolume(3).
            game.setVolume(game.hintLevel + 1);
          }
          break handled;
      }
    }
    return result;
  }

  public PlayerAction(SudokuGame player, int kind) {
    // Arity 1 matches the Function1 contract.
    super(1);
    this.kind = kind;
    this.player = player;
  }
}
