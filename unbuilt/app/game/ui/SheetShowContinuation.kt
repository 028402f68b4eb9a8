/*
 * Opens the drawer, suspending until that call returns.
 */
package app.game.ui

import androidx.compose.material3.DrawerState

internal suspend fun showSheet(sheetState: DrawerState) {
    sheetState.open()
}
