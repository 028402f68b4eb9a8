/*
 * Holds the save-game name that navigation passes to the save dialog, reads it from a Bundle under
 * the key "namegame", and compares instances by that name alone.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSaveGameArgs
    implements NavArgs {
    public final String gameName;

    public DialogSaveGameArgs(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Sets this class's loader on the bundle before reading from it, then throws
     * IllegalArgumentException for a missing key and again for a null value; an empty name passes
     * both checks.
     */
    public static final DialogSaveGameArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(DialogSaveGameArgs.class.getClassLoader());
        if (!bundle.containsKey("namegame")) {
            throw new IllegalArgumentException("Required argument \"namegame\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("namegame");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"namegame\" is marked as non-null but was passed a null value.");
        }
        return new DialogSaveGameArgs(string);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DialogSaveGameArgs)) {
            return false;
        }
        DialogSaveGameArgs other = (DialogSaveGameArgs)object;
        if (!Intrinsics.areEqual(this.gameName, other.gameName)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only gameName, matching equals, so two args with the same name hash alike.
     */
    @Override
    public final int hashCode() {
        return this.gameName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DialogSaveGameArgs(namegame=");
        stringBuilder.append(this.gameName);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

}
