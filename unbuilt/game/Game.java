/*
 * Cell, input-mode, board and snapshot operations of a game, layered on Timer.
 */
package game;

public interface Game extends Timer {

    void startGame(GameBuilder builder);

    void openCell(int i, int j);

    void flagCell(int i, int j);

    void setInputMode(InputMode m);

    RowTile[] getBoard();

    Snapshot getSnapshot();


}
