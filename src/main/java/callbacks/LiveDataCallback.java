/*
 * One Function1 type whose kind selects how a LiveData value updates a menu page. target is cast
 * to the page type for that kind, and every kind except 6 returns null.
 */
package callbacks;

import android.view.View;

import java.util.List;
import java.util.Map;

import app.adventure.AdventureFragment;
import app.adventure.BoardSizeFragment;
import app.adventure.GridAdapter;
import app.adventure.MainMenuFragment;
import app.game.BoardSize;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks for the menu pages' LiveData, by kind: 6 maps the next adventure level as it is (the
 * target is the level it follows), 7 puts the adventure levels into AdventureFragment's grid and
 * hides its progress bar, 8 shows MainMenuFragment's reward button while a rewarded ad is loaded,
 * 9 marks the BoardSizeFragment button of the stored board size.
 */
public final class LiveDataCallback implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public LiveDataCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 6:
                return value;
            case 7: {
                AdventureFragment fragment = (AdventureFragment) target;
                // adapter is itself a LiveData; its value must already be set, or items.clear
                // throws NullPointerException.
                GridAdapter adapter = (GridAdapter) fragment.adapter.getValue();
                // The list is replaced, not merged, and a null value leaves the grid empty.
                adapter.items.clear();
                if (value != null) adapter.items.addAll((List) value);
                adapter.notifyDataSetChanged();
                // A null binding skips only the progress bar; the adapter has already been
                // updated.
                if (fragment.binding != null) fragment.binding.progressIndicator.setVisibility(View.GONE);
                return null;
            }
            case 8: {
                MainMenuFragment fragment = (MainMenuFragment) target;
                if (fragment.rewardButton != null) {
                    // Only Boolean.TRUE shows the button; false or null hides it. A null
                    // rewardButton makes the update a no-op.
                    fragment.rewardButton.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                return null;
            }
            // Every kind other than 6, 7 and 8 lands here and casts target to BoardSizeFragment.
            default: {
                BoardSizeFragment fragment = (BoardSizeFragment) target;
                Map<View, BoardSize> map = fragment.sizeButtons;
                if (map != null) {
                    for (Map.Entry<View, BoardSize> entry : map.entrySet()) {
                        // BoardSize values are compared by identity, so exactly the buttons mapped
                        // to value are activated and all the others are cleared. A null value
                        // clears them all.
                        entry.getKey().setActivated(entry.getValue() == value);
                    }
                }
                return null;
            }
        }
    }
}
