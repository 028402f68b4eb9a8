/*
 * Turns one observed value into a change on the game screen, with kind choosing the target. Kinds
 * 0 and 2 route a Boolean through applyState to the pause button or the badge button. Kind 1
 * passes an int to the view model, and larger kinds set the badge button's progress. View updates
 * are skipped when the fragment's binding or the target button is null.
 */
package app.game.ui2;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.share.ActionButtonWithBadge;
import com.miratix.stud.sudoku10.share.PauseButton;

import databinding.FragmentGameBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GameFragmentObserver extends Lambda implements Function1 {
    public final int kind;
    public final GameFragment fragment;

    public GameFragmentObserver(GameFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Only kind 0 reaches the pause-button branch. Kind 2 falls to default, so its Boolean sets
     * the badge button's enabled state.
     */
    public final void applyState(Boolean state) {
        switch (this.kind) {
            case 0: {
                GameFragment gameFragment = this.fragment;
                FragmentGameBinding gameFragmentBinding = gameFragment.binding;
                // A null binding or button means there is no view to update, so the value is
                // dropped.
                PauseButton pauseButton = gameFragmentBinding == null ? null : gameFragmentBinding.pauseButton;
                if (pauseButton == null) break;
                // Throws if the observed value is null.
                Intrinsics.checkNotNullExpressionValue(state, "it");
                pauseButton.setStateRun(state);
                break;
            }
            default: {
                GameFragment gameFragment = this.fragment;
                FragmentGameBinding gameFragmentBinding = gameFragment.binding;
                ActionButtonWithBadge actionButtonWithBadge = gameFragmentBinding == null ? null : gameFragmentBinding.badgeButton;
                if (actionButtonWithBadge == null) break;
                Intrinsics.checkNotNullExpressionValue(state, "it");
                actionButtonWithBadge.setEnable2(state);
            }
        }
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch returns Unit, because a Function1 used for its effect still has to return
        // an object.
        Unit sentinel = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                this.applyState((Boolean) object);
                return sentinel;
            }
            case 1: {
                // Accepts any Number and narrows it to int, so a Long 7 becomes 7.
                int n = ((Number) object).intValue();
                this.fragment.getGameViewModel().onValueChanged(n);
                return sentinel;
            }
            case 2: {
                this.applyState((Boolean) object);
                return sentinel;
            }
            default: {
                // Kinds 3 and above land here and expect an Integer.
                Integer progress = (Integer) object;
                GameFragment gameFragment = this.fragment;
                FragmentGameBinding gameFragmentBinding = gameFragment.binding;
                ActionButtonWithBadge actionButtonWithBadge = gameFragmentBinding == null ? null : gameFragmentBinding.badgeButton;
                if (actionButtonWithBadge != null) {
                    Intrinsics.checkNotNullExpressionValue(progress, "it");
                    actionButtonWithBadge.setProgress(progress);
                }
                return sentinel;
            }
        }
    }
}
