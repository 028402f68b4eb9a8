/*
 * States a board cell can take, with separate bomb states for a lost and a won game.
 */
package game;

public enum CellState {
    Closed, Flag, Opened, OpenedEmpty,
    BombLose, BombWin, Maybe
}
