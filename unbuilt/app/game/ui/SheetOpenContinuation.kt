package app.game.ui

import androidx.compose.material3.DrawerState
import game.BoardSize
import game.GameViewModel

// Closes the drawer, then restarts the game with the chosen size and stores that size.
internal suspend fun openSheet(
    sheetState: DrawerState,
    stateHolder: GameViewModel,
    sheetValue: BoardSize,
) {
    // Restarting and storing the size happen only after close() resumes.
    sheetState.close()
    stateHolder.restartWithSize(sheetValue)
    stateHolder.timerLiveData.value = sheetValue
}
