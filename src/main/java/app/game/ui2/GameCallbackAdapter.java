package app.game.ui2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import adventures.DialogAction;
import app.adventure.AdventureFragment;
import com.miratix.stud.sudoku10.features.game.GameFragment;
import com.miratix.stud.sudoku10.features.game.MainActivity;
import com.miratix.stud.sudoku10.views.InputPopupView;

import common.Sentinel;

import functions.CellLongClickListener;

import game.GameEvent;
import game.SharedInstance;

import game2.GameTip;

import io.github.pelritix.adsapp.AppGame;
import io.github.pelritix.adsapp.ListApp;
import io.github.pelritix.sapermod.compose.ComposeGameFragment;

import java.util.List;

import references.BoundFunctionReference;
import runtime.Coroutines;
import ui.dialog.ActionCallback;
import ui.dialog.ActionEvent;

/**
 * Wraps one of several bound methods as a one-argument callback, chosen by kind. Every branch
 * except kind 1 returns Sentinel.INSTANCE; kind 1 returns a Boolean.
 */
public final class GameCallbackAdapter extends BoundFunctionReference implements CellLongClickListener {

    public final int kind;

    // kind selects the bound method: 1 dispatchTouchEvent, 2 clickBuilder, 3 setApps,
    // 4 onClick, 5 handleAction, anything else changeBadgeHelp
    public GameCallbackAdapter(int kind, Object c) {

        // The owner class, name and signature chains must pick the same method for each kind; add
        // a new kind to all three together.
        super(1, c, kind == 1 ? GameFragment.class :
                        (kind == 2 ? AdventureFragment.class :
                        (kind == 3 ? ListApp.class :
                        (kind == 4 ? ListApp.class :
                        (kind == 5 ? ComposeGameFragment.class : GameFragment.class)))),
                kind == 1 ? "dispatchTouchEvent" :
                        (kind == 2 ? "clickBuilder" :
                        (kind == 3 ? "setApps" :
                        (kind == 4 ? "onClick" :
                        (kind == 5 ? "handleAction" :
                                "changeBadgeHelp")))),
                kind == 1 ? "dispatchTouchEvent(Landroid/view/MotionEvent;)Z" :
                        (kind == 2 ?
                                "clickBuilder(Lcom/exampledev/stud/sudoku10/model/adventure_game/GameBuilderDb;)V" :
                        (kind == 3 ? "setApps(Ljava/util/List;)V" :
                        (kind == 4 ? "onClick(Lio/github/exampledev/adsapp/AppGame;)V" :

                        (kind == 5 ? "handleAction(Lio/github/exampledev/sapermod/game/UserAction;)V" :
                                "changeBadgeHelp(I)V")))));

        var i = kind;

        this.kind = i;

    }

    @Override
    public Object invoke(Object obj) {
        Sentinel val = Sentinel.INSTANCE;
        final int kind = this.kind;

        if (kind == 1) {
            MotionEvent motionEv = (MotionEvent) obj;
            Coroutines.checkNotNullParameter(motionEv, "p0");
            final GameFragment _this = (GameFragment) receiver;
            _this.getClass();
            boolean eaten = false;

            // This mirrors action 0 of GameTouchListener; keep the coordinate shift the same in
            // both.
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
                float absoluteX = x - (view2 != null ? view2.getAbsoluteX() : 0);
                float y = motionEv.getY();
                contentView = _this.getPopupWindow().getContentView();
                if (contentView instanceof InputPopupView) view2 = (InputPopupView) contentView;
                else view2 = null;
                eaten = view1.dispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis2, action, absoluteX, y - (view2 != null ? view2.getAbsoluteY() : 0), motionEv.getMetaState()));
            }

            return Boolean.valueOf(eaten);
        }
        if (kind == 2) {
            DialogAction gb = (DialogAction) obj;

            Coroutines.checkNotNullParameter(gb, "p0");
            final AdventureFragment _this = (AdventureFragment) receiver;
            _this.getClass();

            // An unlocked entry sends event 22 with the action as payload, the same event the win
            // dialog sends. A locked one only shows the lock tip, and only under a MainActivity.
            if (gb.isUnlocked) {
                ActionCallback cb = _this.getActionCallback();
                ActionEvent gbe = new ActionEvent(22, gb);

                ((MainActivity) cb).handleGameEvent(gbe);
            } else {
                FragmentActivity ctx = _this.s();

                MainActivity val2;
                if (ctx instanceof MainActivity) val2 = (MainActivity) ctx;
                else val2 = null;

                if (val2 != null) val2.showGameMessage(GameTip.LOCK_GRID);
            }
            return val;
        }
        if (kind == 3) {
            List apps = (List) obj;
            Coroutines.checkNotNullParameter(apps, "p0");

            ((ListApp) receiver).setApps(apps);

            return val;
        }
        if (kind == 4) {
            AppGame appGame = (AppGame) obj;
            Coroutines.checkNotNullParameter(appGame, "p0");

            ListApp.openGame((ListApp) receiver, appGame);

            return val;
        }
        if (kind != 5) {

            // Every kind other than 1 to 5 lands here, and obj must be a Number. A null obj throws
            // NullPointerException when unboxed.
            int index = ((Number) obj).intValue();

            ((GameFragment) receiver).changeBadgeHelp(index);

            return val;
        } else {
            GameEvent event = (GameEvent) obj;
            Coroutines.checkNotNullParameter(event, "p0");

            ComposeGameFragment _this = (ComposeGameFragment) receiver;
            _this.getClass();

            // Only the SharedInstance event is acted on; every other event returns with no effect.
            if (Coroutines.areEqual(event, SharedInstance.INSTANCE)) {
                ComponentActivity lead = _this.s();

                if (lead != null) {
                    OnBackPressedDispatcher onBack = lead.I;
                    if (onBack != null) onBack.c();
                }
            }
            return val;
        }

    }
}
