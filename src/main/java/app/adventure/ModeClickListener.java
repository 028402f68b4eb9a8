/*
 * Shared by every button of one group on the adventure screen. map links each button view to its
 * value, and onClick looks up the clicked view there before writing the setting through the app's
 * cached GameSettings.
 */
package app.adventure;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.game.BoardSize;
import app.game.Difficulty;
import app.prefs.GameSettings;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import java.util.Map;
import java.util.Set;

/**
 * Activates the clicked button of a group and stores its board size (mode 0) or difficulty (other modes).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Map map;

    public ModeClickListener(int mode, Map map) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void onClick(View bt) {
        int mode = this.mode;
        Map map = this.map;
        // Only mode 0 selects the board-size branch; the fragment passes 1 for difficulty, and any
        // other value would also be treated as difficulty.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(map, "$map");
                // Every button in the group is reset, so only the clicked one ends activated,
                // provided it belongs to map.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ((View) entry.getKey()).setActivated(Intrinsics.areEqual(entry.getKey(), bt));
                }
                GameSettings settings = App.Companion.getAppService().getCache();
                Intrinsics.checkNotNullExpressionValue(bt, "bt");
                Object value = map.get(bt);
                // A view not found in map falls back to SIZE9.
                settings.setBoardSize((BoardSize) (value == null ? BoardSize.SIZE9 : value));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(map, "$map2");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ((View) entry.getKey()).setActivated(Intrinsics.areEqual(entry.getKey(), bt));
                }
                GameSettings settings = App.Companion.getAppService().getCache();
                Intrinsics.checkNotNullExpressionValue(bt, "bt");
                Object value = map.get(bt);
                // A view not found in map falls back to NORMAL.
                Difficulty difficulty = (Difficulty) (value == null ? Difficulty.NORMAL : value);
                // Stores the ordinal under the level_board key, so reordering the Difficulty
                // constants changes what stored values mean. apply writes in the background.
                settings.preferences.edit().putInt(settings.context.getString(R.string.level_board), difficulty.ordinal()).apply();
                return;
            }
        }
    }
}
