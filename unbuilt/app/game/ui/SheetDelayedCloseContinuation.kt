/*
 * Waits 500 ms, then opens the drawer only if the game is still in its initial state and the
 * drawer is still closed.
 */
package app.game.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import game.GameState
import kotlinx.coroutines.delay
import state.snapshot.State

internal suspend fun delayedCloseSheet(
    initState: State<GameState>,
    sheetState: DrawerState,
) {
    delay(500)
    if (initState.value == GameState.Init && sheetState.currentValue == DrawerValue.Closed) sheetState.open()
}
