/*
 * Game phases; GameLogic sets Running, Win and Lose, and GameViewModel starts at Init.
 */
package game;

public enum GameState {
    Lose,
    Win,
    Running,
    Stopping,
    Init,
    CustomSizeDialog
}
