/*
 * Draws one navigation drawer row for each entry of a captured array inside a lazy list, finding
 * the entry by the index the list passes in. Each row takes its label from the entry through
 * ContentLambda, and its click handler is a DrawerEntryClick that carries the scope, view model,
 * entry and sheet state.
 */
package app.game.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.utils.Coroutines;

import compose.ComposeUtils;

import game.DrawerEntry;
import game.GameViewModel;

import handlers.DrawerEntryClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import lambdas.ContentLambda;

public final class GameItemsContent extends Lambda implements Function4 {

    public final Object[] items;
    public final CoroutineScope scope;
    public final GameViewModel viewModel;
    public final DrawerState sheetState;

    public GameItemsContent(Object[] items, CoroutineScope scope, GameViewModel viewModel, DrawerState sheetState) {
        super(4);
        this.items = items;
        this.scope = scope;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) itemScopeArg;
        int selectedIndex = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Coroutines.checkNotNullParameter(itemScope, "$this$items");
        int dirty;
        // If the caller left the item scope bits (mask 0xe) at zero, the composer is asked
        // instead: 4 is ORed in if the scope changed, 2 if it did not.
        if ((changed & 0xe) == 0) {
            dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        ComposerImpl composer2;
        // The row skips only when the masked dirty bits equal 146 and the composer is skipping.
        // For example, changed 128 with the scope and index both unchanged gives 128 | 2 | 16 =
        // 146.
        if ((((changed & 0x70) == 0 ? dirty | (((ComposerImpl) composer).changed(selectedIndex) ? 32 : 16) : dirty)
                & 0x2db) == 146 && (composer2 = (ComposerImpl) composer).getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The index must lie within items and the element must be a DrawerEntry, or this line
            // throws.
            DrawerEntry item = (DrawerEntry) items[selectedIndex];
            // Rows are always drawn unselected.
            NavigationDrawerKt.NavigationDrawerItem(ComposeUtils.composableLambda(composer, 1623057444,
                    new ContentLambda(10, item)), false,
                    new DrawerEntryClick(scope, viewModel, item, sheetState, 5), null, null, null, null, null, null,
                    composer, 54, 504);
        }
        return Unit.INSTANCE;
    }
}
