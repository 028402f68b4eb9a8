/*
 * Maps a (size, level) pair to a live query. It first sets the activated state of every size and
 * level button, then shows the progress indicator. It then acquires a fresh two-argument query for
 * each selection and wraps it in invalidation-tracker LiveData, where QueryCallable kind 0 reads
 * the rows. binding can be null when the fragment has no views, and then only the indicator step
 * is skipped.
 */
package app.adventure;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.miratix.stud.sudoku10.share.App;

import java.util.Map;

import adventures.QueryCallable;
import app.game.BoardSize;
import app.game.Difficulty;
import kotlin.Pair;

/**
 * The Adventures page's reaction to a (board size, level) choice: marks the chosen buttons, shows
 * the progress bar and returns the live list of that size's and level's adventure levels in order.
 */
public final class AdventureLevels implements Function<Pair<BoardSize, Difficulty>, LiveData<Object>> {
    /**
     * Each button view maps to the size it stands for, and apply walks the whole map, so every
     * button is updated on each selection.
     */
    public final Map<View, BoardSize> sizeButtons;
    public final Map<View, Difficulty> levelButtons;
    public final AdventureFragment fragment;

    public AdventureLevels(Map<View, BoardSize> sizeButtons, Map<View, Difficulty> levelButtons, AdventureFragment fragment) {
        this.sizeButtons = sizeButtons;
        this.levelButtons = levelButtons;
        this.fragment = fragment;
    }

    @Override
    public LiveData<Object> apply(Pair<BoardSize, Difficulty> selection) {
        // Views are compared by identity with the selected enum constant, so exactly the matching
        // view is activated.
        for (Map.Entry<View, BoardSize> entry : sizeButtons.entrySet()) {
            // For a selection with SIZE9, only the view mapped to SIZE9 becomes activated and
            // every other size view is turned off, which clears the previous choice.
            entry.getKey().setActivated(entry.getValue() == selection.getFirst());
        }
        for (Map.Entry<View, Difficulty> entry : levelButtons.entrySet()) {
            entry.getKey().setActivated(entry.getValue() == selection.getSecond());
        }
        FragmenyAdventuresBinding binding = fragment.binding;
        if (binding != null) {
            binding.progressIndicator.setVisibility(View.VISIBLE);
        }
        // Size and level are used only as ordinals for binding, so the stored columns must hold
        // ordinals for LIKE to match them.
        BoardSize size = selection.getFirst();
        Difficulty level = selection.getSecond();
        // Index 1 binds the level ordinal and index 2 the size ordinal, matching the order of the
        // placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "Select * from GameBuilderDb  WHERE level LIKE ? AND sizeGame LIKE ? ORDER BY `order`", 2);
        statement.bindLong(1, level.ordinal());
        statement.bindLong(2, size.ordinal());
        // Emits again whenever the GameBuilderDb table changes.
        return App.db.getInvalidationTracker().createLiveData(new String[]{"GameBuilderDb"}, false,
                new QueryCallable(App.Companion.getAppService().secondaryDao, statement, 0));
    }
}
