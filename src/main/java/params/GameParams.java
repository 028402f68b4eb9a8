/*
 * An immutable value: difficulty, board size and time are set once in the constructor and can't
 * change afterwards.
 */
package params;

import app.game.BoardSize;
import app.game.Difficulty;

/** A finished game, as the statistics record it: its level, size and play time in seconds. */
public final class GameParams {
    public final Difficulty difficulty;
    public final BoardSize boardSize;
    public final int time;

    public GameParams(Difficulty difficulty, BoardSize boardSize, int time) {
        this.difficulty = difficulty;
        this.boardSize = boardSize;
        this.time = time;
    }
}
