/*
 * Maps the game screen's buttons to game actions through an action code fixed at construction.
 * Codes 1 to 5 forward an ActionMessage with a null payload to the fragment's host listener. Code
 * 0 and codes from 6 upward call the fragment's view model directly.
 */
package app.game.ui2;

import android.view.View;

import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.dialog.ActionCallback;
import ui.dialog.ActionMessage;

public final class GameClickListener implements View.OnClickListener {
    public final GameFragment fragment;
    public final int action;

    public GameClickListener(GameFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The view's id and its activated state, read at click time, are passed on as the
                // track id and the new enabled flag.
                fragment.getGameViewModel().setTrackEnabled(v.getId(), v.isActivated());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActionCallback callback = fragment.getHostListener();
                // With no host listener the click is dropped. A non-null listener must be a
                // MainActivity for the cast to succeed.
                if (callback != null) ((MainActivity) callback).event(
                        new ActionMessage(24, null));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // callback is declared in case 1, but all switch cases share one scope, so each
                // later case assigns it before use. Moving or removing case 1 means moving the
                // declaration too.
                callback = fragment.getHostListener();
                if (callback != null)
                    ((MainActivity) callback).event(new ActionMessage(17, null));
                break;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                callback = fragment.getHostListener();
                if (callback != null) ((MainActivity) callback).event(new ActionMessage(2, null));
                break;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                callback = fragment.getHostListener();
                if (callback != null)
                    ((MainActivity) callback).event(new ActionMessage(23, null));
                break;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                callback = fragment.getHostListener();
                if (callback != null)
                    ((MainActivity) callback).event(new ActionMessage(8, null));
                break;
            case 6:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getGameViewModel().skipPrevious();
                break;
            case 7:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getGameViewModel().isMuted();
                break;
            case 8:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getGameViewModel().reset();
                break;
            case 9:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getGameViewModel().resume();
                break;
            // Any code outside 0 to 9 stops the view model's game.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getGameViewModel().game.stop();
        }
    }
}
