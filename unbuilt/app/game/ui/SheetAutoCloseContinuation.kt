/*
 * Opens the drawer when it is closed; otherwise it closes it, but only while the game is running.
 */
package app.game.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import game.GameViewModel

internal suspend fun autoCloseSheet(sheetState: DrawerState, stateHolder: GameViewModel) {
    when {
        sheetState.currentValue == DrawerValue.Closed -> sheetState.open()
        stateHolder.isRunning() -> sheetState.close()
    }
}
