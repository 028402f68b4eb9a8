/*
 * Tip messages that the game view model passes to GameListener.showTip.
 */
package game2;

public enum GameTip{
	NO_TIPS,
	GAME_OVER_YET,
	OPPS,
	LOCK_GRID;
}
