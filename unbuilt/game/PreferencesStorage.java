/*
 * Stores the board size and one saved game in the private SharedPreferences file named set, and
 * serves settings from a SharedGameSettings over the same preferences. Size uses the keys w, h and
 * b; the saved game uses s for its encoded string and t for elapsed seconds.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;

import common.Coroutines;

public final class PreferencesStorage implements GameStorage {
    public final SharedPreferences preferences;
    public final SharedGameSettings settingsStore;

    public PreferencesStorage(Context context) {
        Coroutines.checkNotNullParameter(context, "context");
        SharedPreferences sp = context.getSharedPreferences("set", Context.MODE_PRIVATE);
        this.preferences = sp;
        Coroutines.checkNotNullExpressionValue(sp, "sp");
        this.settingsStore = new SharedGameSettings(sp);
    }

@Override
    public final void clearSnapshot() {
        // Only the encoded game is removed; the leftover t value goes unused, because loadSnapshot
        // returns null without s.
        this.preferences.edit().remove("s").apply();
    }

@Override
    public final BoardSize loadSize() {
        BoardSize d = BoardSize.DEFAULT;
        SharedPreferences c = this.preferences;
        // Each key falls back separately to BoardSize.DEFAULT, so a store holding only w still
        // gets the default height and bomb count.
        int width = c.getInt("w", d.width);
        int height = c.getInt("h", d.height);
        int bombs = c.getInt("b", d.bombCount);
        return new BoardSize(width, height, bombs);
    }

@Override
    public final void saveSize(BoardSize size) {
        Coroutines.checkNotNullParameter(size, "size");
        SharedPreferences.Editor edit = this.preferences.edit();
         edit.putInt("w", size.width);
         edit.putInt("h", size.height);
         edit.putInt("b", size.bombCount);
         // apply writes the three values in one batch, asynchronously.
         edit.apply();
    }

@Override
    public final void saveSnapshot(Snapshot snapshot) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("s", snapshot.encoded);
        edit.putLong("t", snapshot.elapsed);
        edit.apply();
    }

    // A saved game is only used if it was made for the current board size
@Override
    public final Snapshot loadSnapshot() {
        SharedPreferences c = this.preferences;
        Snapshot result = null;
        String string = c.getString("s", null);
        if (string == null) {
            return null;
        } else {
            long l = c.getLong("t", 0L);
            Snapshot snapshot = new Snapshot(loadSize(), null, string, l, 2);
            // Compares the count value derived from the stored size with the one the snapshot
            // carries; a mismatch yields null.
            int count = snapshot.size.getCountValues();
            if (count == snapshot.countValues) {
                result = snapshot;
            }

            return result;
        }
    }

@Override
    public final GameSettings getSettings() {
        return this.settingsStore;
    }
}
