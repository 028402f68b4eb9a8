package game2;

import app.player.PlayerCallbacks;

/**
 * Screen callbacks the view model uses to push level, hint and fill counts, and tips.
 */
public interface GameListener extends PlayerCallbacks {

    void setErrors( int errors );

    void setHints( int count );

    void setLevel(  int nameRes, Integer gameId );

    void onStart();

    void showTip(  GameTip tip );

    void onFinish();

    void setFilled( int value );
}
