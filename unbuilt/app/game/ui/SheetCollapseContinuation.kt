/*
 * Closes a drawer-backed sheet, suspending until the close animation finishes.
 */
package app.game.ui

import androidx.compose.material3.DrawerState

internal suspend fun collapseSheet(sheetState: DrawerState) {
    sheetState.close()
}
