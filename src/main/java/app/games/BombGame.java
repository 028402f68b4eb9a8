/*
 * A game entry with a fixed identifier, a uri, and drawable and string resource ids;
 * AppListAdapter shows nameRes and iconRes for it instead of the inherited name and icon.
 */
package app.games;

import android.net.Uri;

import com.miratix.stud.sudoku10.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.github.pelritix.adsapp.AppGame;

import app.game.StartupStep;

public final class BombGame extends AppGame {
  public static final Lazy defaults;
  public final Uri uri;
  public final int iconRes = R.drawable.ic_bomb_light;
  public final int nameRes = R.string.game_name;
  public final int limit = 100;

  static {
    defaults = LazyKt.lazy(StartupStep.UPDATE_CHECK_15);
  }

  public BombGame(final Uri uri) {
    super("com.example.sapermod", "", "");
    this.uri = uri;
  }
}
