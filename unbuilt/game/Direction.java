/*
 * The eight neighbour directions, listed clockwise starting from TOP.
 */
package game;

public enum Direction {
    TOP, RIGHT_TOP, RIGHT, RIGHT_BOTTOM,
    BOTTOM, LEFT_BOTTOM, LEFT, LEFT_TOP
}
