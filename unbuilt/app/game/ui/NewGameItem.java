/*
 * Composes two pieces of the game screen's drawer layout, chosen by the constructor used. Kind 0
 * is a lazy list item: a faded heading from the new_game string, a divider, and a drawer row whose
 * click runs an ActionLauncher that launches SheetHideContinuation. Kind 1 is content that
 * receives padding values: it applies only the top padding and hosts a modal navigation drawer,
 * whose sheet content and body are built from the same view model, scope and sheet state.
 */
package app.game.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import app.utils.Coroutines;

import com.miratix.stud.sudoku10.R;
import com.bumptech.glide.ComposeHelpers;
import com.bumptech.glide.Dividers;

import compose.ComposeUtils;

import game.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import lambdas.ContentLambda;

public final class NewGameItem extends Lambda implements Function3 {

    /**
     * Kind is 1 for the constructor that takes the sheet state first, and 0 for the one that takes
     * the scope first.
     */
    public final int kind;
    public final DrawerState sheetState;
    public final GameViewModel viewModel;
    public final CoroutineScope scope;

    public NewGameItem(DrawerState sheetState, GameViewModel viewModel, CoroutineScope scope) {
        super(3);
        this.kind = 1;
        this.sheetState = sheetState;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    public NewGameItem(CoroutineScope scope, GameViewModel viewModel, DrawerState sheetState) {
        super(3);
        this.kind = 0;
        this.scope = scope;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        Modifier.Companion imm1 = Modifier.Companion.$$INSTANCE;
        GameViewModel viewModel2 = viewModel;
        CoroutineScope scopeRef = scope;
        DrawerState sheetStateInput = sheetState;

        switch (kind) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                Coroutines.checkNotNullParameter(itemScope, "$this$item");
                // Kind 0 skips when bits 0x51 of changed equal 16 and the composer is skipping:
                // changed 16 skips, while changed 17 recomposes.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composer1 = (ComposerImpl) composer;
                    if (composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                        return unit;
                    }
                }
                String title = ComposeHelpers.stringResource(R.string.new_game, composer);
                float paddingDp = 16;
                // The heading is padded by 16, drawn at 0.6 alpha, and then padded again by 16
                // through paddingDefault.
                TextKt.Text(title, ComposeUtils.paddingDefault(AlphaKt.alpha(ComposeUtils.padding(imm1, paddingDp), 0.6F),
                        paddingDp, 0.0F, 0.0F, 14), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 48, 0, 131068);
                Dividers.Divider(null, 0.0F, 0L, composer, 0, 7);
                // ActionLauncher's (scope, view model, sheet) constructor fixes kind 0, so a click
                // launches SheetHideContinuation.
                NavigationDrawerKt.NavigationDrawerItem(DrawerLabels.itemLabel, false,
                        new ActionLauncher(scopeRef, viewModel2, sheetStateInput), null, null, null, null, null, null,
                        composer, 54, 504);
                return unit;
            }
            default: {
                PaddingValues it = (PaddingValues) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                Coroutines.checkNotNullParameter(it, "it");
                // Bits 0xe are filled by asking whether the padding changed (4) or not (2). With
                // changed 16 and unchanged padding this gives 18, and 18 & 0x5b = 18, so it skips
                // when the composer is skipping.
                if ((((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(it) ? 4 : 2) : changed)
                        & 0x5b) == 18) {
                    ComposerImpl composer1 = (ComposerImpl) composer;
                    if (composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                        return unit;
                    }
                }
                // Only the top value of the incoming padding is used here.
                Modifier contentModifier = ComposeUtils.paddingDefault(imm1, 0.0F, it.calculateTopPadding(), 0.0F, 13);
                // Swipe gestures are on only while the drawer is currently open and the game is
                // running, so in any other state a swipe does not move the drawer.
                boolean gesturesEnabled = (DrawerValue) sheetStateInput.swipeableState.getCurrentValue() == DrawerValue.Open
                        && viewModel2.isRunning();
                // The drawer receives the sheetState field, which is the same object as
                // sheetStateInput used in the gesture check.
                NavigationDrawerKt.ModalNavigationDrawer(
                        ComposeUtils.composableLambda(composer, 460190474,
                                new DrawerSheetContent(1, viewModel2, scopeRef, sheetStateInput)),
                        contentModifier, sheetState, gesturesEnabled, 0L,
                        ComposeUtils.composableLambda(composer, 1778675599, new ContentLambda(11, viewModel2)),
                        composer, 196614, 16);
                return unit;
            }
        }
    }
}
