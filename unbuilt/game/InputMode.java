/*
 * Cell input modes; GameLogic.flagCell depends on this declaration order.
 */
package game;

public enum InputMode {
    FLAG,
    SHOVEL,
    MAYBE
}
