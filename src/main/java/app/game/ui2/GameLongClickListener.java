package app.game.ui2;

import android.view.View;

import app.util.AppHelper;
import com.miratix.stud.sudoku10.features.game.GameFragment;

import runtime.Coroutines;

/**
 * Action 0 is a long press on a value button; every other action goes to handleLongClick. The
 * boolean tells Android whether the long press was consumed.
 */
public final class GameLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final GameFragment fragment;

    public GameLongClickListener(GameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (action) {
            case 0:
                int val_ = GameFragment.NONE;
                Coroutines.checkNotNullParameter(this.fragment, "this$0");
                AppHelper helper = fragment.getMainActivityPopup();
                // Without the helper the vibration is skipped, but the value is still handled,
                // always as activated.
                if (helper != null) helper.vibrate2(2);
                return fragment.getGameViewModel().handleValueButton(v.getId(), true);
            default:
                val_ = GameFragment.NONE;
                Coroutines.checkNotNullParameter(fragment, "this$0");
                return fragment.getGameViewModel().handleLongClick();
        }
    }
}
