/*
 * Describes the navigation from the game screen to the save screen, passing the game name as the
 * namegame argument. Two instances are equal when their names match.
 */
package app.game.ui2;

import android.os.Bundle;

import com.miratix.stud.sudoku10.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

public final class GameToSaveAction implements NavDirections {
    public final String gameName;
    public final int actionId;

    public GameToSaveAction(String gameName) {
        this.gameName = gameName;
        // Always the game_to_save id, so equals and hashCode leave it out.
        this.actionId = R.id.game_to_save;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("namegame", this.gameName);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GameToSaveAction)) {
            return false;
        }
        GameToSaveAction gameToSaveAction = (GameToSaveAction) object;
        // Null-tolerant comparison: two null names count as equal.
        if (!Intrinsics.areEqual(this.gameName, gameToSaveAction.gameName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the name, which matches what equals compares.
        return this.gameName.hashCode();
    }

    @Override
    public final String toString() {
        return "GameToSave(namegame=" + this.gameName + ")";
    }
}
