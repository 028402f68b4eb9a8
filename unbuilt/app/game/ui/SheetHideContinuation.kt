/*
 * Restarts the game at its current board size, then closes the drawer.
 */
package app.game.ui

import androidx.compose.material3.DrawerState
import game.GameViewModel

internal suspend fun hideSheet(
    sheetState: DrawerState,
    stateHolder: GameViewModel,
) {
    stateHolder.restartWithSize(stateHolder.currentSize())
    sheetState.close()
}
