/*
 * Handles long presses on game buttons by action code. Code 0 plays long-press feedback and turns
 * on the pressed view's track. Any other code asks the view model whether a next step exists. The
 * view model's boolean decides whether the long press counts as consumed.
 */
package app.game.ui2;

import android.view.View;

import feedback.Feedback;
import com.miratix.stud.sudoku10.features.game.GameFragment;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Feedback helper = fragment.getLongPressFeedback();
                if (helper != null) helper.play(2);
                return fragment.getGameViewModel().setTrackEnabled(v.getId(), true);
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                return fragment.getGameViewModel().hasNext();
        }
    }
}
