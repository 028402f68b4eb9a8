/*
 * Adapts four unrelated callbacks into one Function1, so that one class can be passed wherever a
 * one-argument lambda is expected. invoke casts receiver and the argument to the types its kind
 * needs. Kind 1 replays a touch into the game fragment's popup, kind 2 reacts to a tapped grid
 * builder, and kinds 3 and 4 delegate to ListApp.
 */
package app.game.ui2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miratix.stud.sudoku10.model.adventure_game.GameBuilderDb;
import app.adventure.AdventureFragment;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.views.InputPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import game2.GameTip;

import io.github.pelritix.adsapp.AppGame;
import io.github.pelritix.adsapp.ListApp;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.dialog.ActionCallback;
import ui.dialog.ActionMessage;

/**
 * Wraps one of several bound methods as a one-argument callback, chosen by kind. Every branch
 * except kind 1 returns Unit.INSTANCE; kind 1 returns a Boolean.
 */
public final class GameCallbackAdapter implements Function1 {

    public final int kind;
    public final Object receiver;

    // kind selects the bound method: 1 dispatchTouchEvent, 2 clickBuilder, 3 setApps,
    // 4 onClick; any other kind does nothing
    public GameCallbackAdapter(int kind, Object c) {

        this.receiver = c;

        this.kind = kind;

    }

    @Override
    public Object invoke(Object obj) {
        Unit val = Unit.INSTANCE;
        final int kind = this.kind;

        if (kind == 1) {
            MotionEvent motionEv = (MotionEvent) obj;
            Intrinsics.checkNotNullParameter(motionEv, "p0");
            final GameFragment _this = (GameFragment) receiver;
            // Dereferences the receiver, so a null receiver throws NullPointerException here.
            _this.getClass();
            boolean eaten = false;

            // With no popup showing, the touch is left unhandled and false is returned.
            if (_this.getPopupWindow().isShowing()) {

                // forward the touch to the popup, shifted into its coordinates
                View view1 = _this.getPopupWindow().getContentView();
                long currentTimeMillis = SystemClock.uptimeMillis();
                long currentTimeMillis2 = SystemClock.uptimeMillis();
                int action = motionEv.getAction();
                float x = motionEv.getX();
                View contentView = _this.getPopupWindow().getContentView();
                InputPopupView view2;
                if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                else view2 = null;
                // The popup's offsets are subtracted from the view-relative getX and getY, and the
                // offset is 0 when the content is not an InputPopupView. For example, an x of 300
                // with an absolute X of 100 reaches the popup as 200.
                float absoluteX = x - (view2 != null ? view2.getAbsoluteX() : 0);
                float y = motionEv.getY();
                contentView = _this.getPopupWindow().getContentView();
                if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                else view2 = null;
                // Down time and event time are both the moment of forwarding. The Boolean result
                // tells the caller whether the popup consumed the event.
                eaten = view1.dispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis2, action, absoluteX, y - (view2 != null ? view2.getAbsoluteY() : 0), motionEv.getMetaState()));
            }

            return Boolean.valueOf(eaten);
        }
        if (kind == 2) {
            GameBuilderDb gb = (GameBuilderDb) obj;

            Intrinsics.checkNotNullParameter(gb, "p0");
            final AdventureFragment _this = (AdventureFragment) receiver;
            _this.getClass();

            // Unlocked builders go to the callback host as message 22, the same id the win dialog
            // in ActionClickListener sends. Locked builders only show the LOCK_GRID tip, and only
            // when the fragment's activity is a MainActivity.
            if (gb.isUnlocked) {
                ActionCallback cb = _this.getCallbackAction();
                ActionMessage gbe = new ActionMessage(22, gb);

                ((MainActivity) cb).event(gbe);
            } else {
                FragmentActivity ctx = _this.getActivity();

                MainActivity val2;
                if (ctx instanceof MainActivity) val2 = (MainActivity) ctx;
                else val2 = null;

                if (val2 != null) val2.showGameMessage(GameTip.LOCK_GRID);
            }
            return val;
        }
        if (kind == 3) {
            List apps = (List) obj;
            Intrinsics.checkNotNullParameter(apps, "p0");

            ((ListApp) receiver).setApps(apps);

            return val;
        }
        if (kind == 4) {
            AppGame appGame = (AppGame) obj;
            Intrinsics.checkNotNullParameter(appGame, "p0");

            // openGame is static on ListApp and takes the receiver as an explicit argument.
            ListApp.openGame((ListApp) receiver, appGame);

            return val;
        }
        // Unknown kinds accept any argument and return Unit without acting.
        return val;
    }
}
