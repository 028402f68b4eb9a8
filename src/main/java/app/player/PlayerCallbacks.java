/*
 * Listener contract joining the base and event callbacks with notifications for session, mute,
 * volume, position, shuffle and playing-state changes.
 */
package app.player;

import app.base.Callbacks;
import app.events.EventCallbacks;
import app.game.BoardSize;

public interface PlayerCallbacks extends Callbacks, EventCallbacks {
  void onSessionChanged(BoardSize session);
  void onMuteChanged(boolean muted);
  void onVolumeChanged(int volume);
  void onPositionChanged(int position);
  void onShuffleChanged(boolean shuffle);
  void onPlayingChanged(boolean playing);
}
