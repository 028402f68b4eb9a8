/*
 * Declares a playback-style controller over game types: start, pause, resume and stop; seeking to
 * a cell by row and column; volume, mute, shuffle, repeat and skipping; and access to the move
 * history as a queue and to cells as tracks.
 */
package app.player;

import app.base.Controller;
import cell.Cell;
import app.game.BoardSize;
import app.game.GameSave;
import history.MoveHistory;

import game2.GameLoadCallback;

public interface Player extends Controller {
  boolean isPlaying();
  void seekTo(int cellY, int cellX);
  Integer getVolume();
  int getPosition();
  void stop();
  void setListener(GameSave save);
  void pause();
  boolean isMuted();
  boolean setTrackEnabled(int index, boolean enabled);
  void skipNext();
  void setRepeatMode(int mode);
  void setShuffle(boolean shuffle);
  void prepare();
  void release();
  boolean hasNext();
  MoveHistory getQueue();
  Cell[] getTracks();
  void setMuted(boolean muted);
  void reset();
  boolean isEmpty();
  void setVolume(int volume);
  boolean isReady();
  BoardSize getSession();
  void skipPrevious();
  void addCallback(GameLoadCallback callback);
  void start();
  void resume();
  Cell getTrack(int index);
}
