package game2;

import app.player.PlayerCallbacks;

/**
 * Screen callbacks the view model uses to push level, hint and fill counts, and tips.
 */
public interface GameListener extends PlayerCallbacks {

    void setErrors( int errors );

    void setHints( int count );

    void setLevel(  int nameRes, Integer gameId );

    void onGameStart();

    void showTip(  GameTip tip );

    void onFinish();

    void setFilled( int value );

    /** The check found count wrong cells. */
    void onErrorsFound( int count );

    /** The check found no wrong cell. */
    void onNoErrors();
}
