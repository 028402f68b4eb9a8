/*
 * Compose content and a win callback for ComposeGameFragment, with kind choosing the body. Kind 0
 * receives a BoardSize and an int, calls the host activity's onWin and logs an event. Kind 1 draws
 * the board actions from the fragment's game view model. Other kinds draw the outer screen: they
 * push the themed color to backgroundColorState and to the activity root, then host a surface
 * whose content is a new kind 1 instance, so the outer body always wraps the inner one.
 */
package app.game.ui;

import android.graphics.drawable.ColorDrawable;

import androidx.compose.material3.g2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miratix.stud.sudoku10.features.game.MainActivity;

import checks.Coroutines;
import colors.ShapeDefaults;
import composables.AdLoadListener;
import functions.BinaryFunction;
import game.BoardSize;
import io.github.pelritix.sapermod.compose.ComposeGameFragment;
import java.lang.ref.Reference;
import lambdas.ParamBase;
import modifiers.ThemeColors;
import runtime.Composer;
import runtime.ComposerImpl;
import state.snapshot.FloatConsumer;
import runtime.ValueKey;
import shared.Pair;
import shared.Sentinel;
import sizing.SolidColor;

public final class GameScreenContent extends ParamBase implements BinaryFunction {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final ComposeGameFragment fragment;

    public GameScreenContent(ComposeGameFragment fragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * i carries the composer's change flags. When its bits under 0xb equal 2 and the composer
     * reports it is skipping, the body jumps to its group end and emits nothing.
     */
    public final void Content(Composer composer, int i) {
        int kind = this.kind;
        ComposeGameFragment fragment = this.fragment;
        switch (kind) {
            case 1:
                if ((i & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                BoardScreen.drawActions(fragment.getGameViewModel(), composer, 8);
                return;
            default: {
                if ((i & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The color read from the composition local at colorSchemeKey is converted once
                // here for backgroundColorState, then converted again below for the root's
                // ColorDrawable.
                FloatConsumer floatConsumer = ComposeGameFragment.backgroundColorState;
                ValueKey colorSchemeKey = androidx.compose.material3.n_2.a;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                floatConsumer.accept(androidx.compose.ui.graphics.a_2.n(
                        ((androidx.compose.material3.m_2) composerImpl.readLocal(colorSchemeKey)).a()));
                // activityRef is a java.lang.ref.Reference that may be null or cleared, and in
                // both cases the root background is left unchanged. A present host must be a
                // MainActivity, since it is cast before use.
                Reference reference = fragment.activityRef;
                GameHost host;
                if (reference != null) {
                    host = (GameHost) reference.get();
                } else {
                    host = null;
                }
                // The host-dependent call sits inside its own start and end group, so the composer
                // sees the same group structure whether or not the host is present.
                composerImpl.startGroup(-156476087);
                if (host != null) {
                    ColorDrawable colorDrawable = new ColorDrawable(androidx.compose.ui.graphics.a_2.n(
                            ((androidx.compose.material3.m_2) composerImpl.readLocal(colorSchemeKey)).a()));
                    ((ConstraintLayout) ((MainActivity) host).getBinding().root).setBackground(colorDrawable);
                }
                composerImpl.endGroup(false);
                g2_2.a(SolidColor.of(ThemeColors.background), null, ShapeDefaults.DEFAULT, 0L, 0.0F, 0.0F,
                        AdLoadListener.composableLambda(composer, 2096017839, new GameScreenContent(fragment, 1)),
                        composer, 12583302, 122);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Sentinel sentinel = Sentinel.INSTANCE;
        switch (this.kind) {
            case 0: {
                BoardSize boardSize = (BoardSize) obj;
                int intValue = ((Number) obj2).intValue();
                // The host is used only when both the reference and its referent are non-null;
                // otherwise the win is neither reported nor logged.
                Coroutines.checkParameter(boardSize, "s");
                Reference reference = this.fragment.activityRef;
                if (reference != null) {
                    GameHost host = (GameHost) reference.get();
                    if (host != null) {
                        MainActivity activity = (MainActivity) host;
                        activity.onWin();
                        Pair[] params = new Pair[1];
                        // For width 9, height 9, 10 bombs and an int of 120, the parameter reads
                        // w9_h9_b10_ts120.
                        String size = "w" + boardSize.width + "_h" + boardSize.height + "_b" + boardSize.bombs + "_ts" + intValue;
                        params[0] = new Pair("size", size);
                        activity.logEvent("win_saper", params);
                    }
                }
                return sentinel;
            }
            case 1:
                Content((Composer) obj, ((Number) obj2).intValue());
                return sentinel;
            default:
                Content((Composer) obj, ((Number) obj2).intValue());
                return sentinel;
        }
    }
}
