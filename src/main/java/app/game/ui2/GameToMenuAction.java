/*
 * Describes the navigation from the game screen to the menu. It carries a page index and a
 * cancelable flag, which go into the argument Bundle under the keys page and cancelable. Equality
 * is by value over those two fields.
 */
package app.game.ui2;

import android.os.Bundle;

import com.miratix.stud.sudoku10.R;

import androidx.navigation.NavDirections;

public final class GameToMenuAction implements NavDirections {
    public final int pageIndex;
    public final boolean cancelable;

    public GameToMenuAction(int pageIndex, boolean cancelable) {
        this.pageIndex = pageIndex;
        this.cancelable = cancelable;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("page", this.pageIndex);
        bundle.putBoolean("cancelable", this.cancelable);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.game_to_menu;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GameToMenuAction)) {
            return false;
        }
        GameToMenuAction gameToMenuAction = (GameToMenuAction) object;
        if (this.pageIndex != gameToMenuAction.pageIndex) {
            return false;
        }
        // The action id is fixed, so only page and cancelable are compared.
        return this.cancelable == gameToMenuAction.cancelable;
    }

    @Override
    public final int hashCode() {
        // Combines both fields: page 2 with cancelable true gives 2*31 + 1 = 63, and with
        // cancelable false gives 62.
        int n2 = this.pageIndex * 31;
        int n3 = this.cancelable ? 1 : 0;
        return n2 + (n3 != 0 ? 1 : n3);
    }

    @Override
    public final String toString() {
        return "GameToMenu(page=" + this.pageIndex + ", cancelable=" + this.cancelable + ")";
    }
}
