/*
 * Restarts the game with the size read from the sheet value source, then closes the drawer.
 */
package app.game.ui

import androidx.compose.material3.DrawerState
import game.GameViewModel
import game.SheetValueSource

internal suspend fun syncSheet(
    stateHolder: GameViewModel,
    sheetValueSource: SheetValueSource,
    sheetState: DrawerState,
) {
    val size = sheetValueSource.size
    stateHolder.restartWithSize(size)
    sheetState.close()
}
