/*
 * Renders one of thirteen composable branches for the Sudoku screen. call takes the composer and
 * changed bits and always forwards them to renderContent, which casts firstArg and secondArg to
 * the types its case needs. Most cases pass that pair, with flags derived from changedFlags,
 * straight to another composable, and several first skip when the composer allows it. Cases 5 and
 * 11 build layout nodes by hand: case 5 wraps caller content in a padded column, and case 11
 * builds a board-size panel with column, row and bomb sliders plus close and OK buttons. The
 * three-argument constructor selects the default case, which draws the board.
 */
package app.sudoku;

import androidx.compose.material3.d3_2;
import androidx.compose.material3.g3_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.i2_2;

import actions.StateLambda;

import ads.AdLoadListener;

import app.game.ui.BoardScreen;
import app.game.ui.ZoomStepUpdater;
import app.layout.MeasureRule;
import app.layout.WebViewBridge;
import app.state.ValueHolder;
import app.support.ContentScope;
import app.support.ItemContent;
import app.support.SetterLambda;
import app.support.TransitionSpec;
import app.support.TransitionState;
import app.ui.Sentinel;

import blocks.ComposableBlock;

import com.miratix.stud.sudoku10.R;

import formatting.Gaps;

import functions.Callback0;
import functions.Callback1;
import functions.Callback2;
import functions.Callback3;

import game.BoardSize;
import game.GameViewModel;

import helpers.Coroutines;
import helpers.OmidInitializer;

import lambdas.ParamBase;

import layouts.Arrangements;
import layouts.ColumnLayout;
import layouts.ColumnScopeImpl;
import layouts.FillParams;
import layouts.FillSpec;
import layouts.HorizontalArrangement;
import layouts.Insets;
import layouts.InsetsDefaults;
import layouts.InsetsPaddingModifier;
import layouts.RowLayout;
import layouts.Sizing;
import layouts.VerticalArrangement;

import lists.ItemScope;
import lists.ListItemProvider;

import locals.LocalKey;

import markers.EmptyMarker;

import mathutil.Rounding;

import modifiers.EmptyModifier;
import modifiers.HorizontalAlignment;
import modifiers.ModifierChain;

import nodes.NodeLambda;
import nodes.NodeSetters;
import nodes.UiNode;

import persistence.Saveables;

import ranges.FloatSpan;

import saveable.HolderInit;
import saveable.RegistryLocals;
import saveable.StateHolder;
import saveable.StateRegistry;

import shapes.CornerShapes;

import slots.Slots;

import state.snapshot.FloatConsumer;
import state.snapshot.LocalValue;
import state.snapshot.NodeApplier;
import state.snapshot.UiComposer;
import state.snapshot.UiComposerImpl;
import state.snapshot.UpdateScope;
import state.snapshot.ValueProvision;

import text.TextAppearance;

import units.Direction;
import units.ScreenDensity;

import java.util.Arrays;

/**
 * Several composable lambda bodies merged into one class; {@code caseIndex} selects the body that runs.
 */
public final class SudokuScreenLambda extends ParamBase implements Callback2 {
    /**
     * Any caseIndex outside 0 to 11 takes the default board branch in renderContent.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * These flags are captured at construction, and each case reshapes them into the flag argument
     * of the composable it calls. The changed argument of renderContent is used only in the skip
     * checks.
     */
    public final int changedFlags;

    /**
     * Sets caseIndex 12, so renderContent takes the default branch and draws the board for this
     * view model and modifier.
     */
    public SudokuScreenLambda(GameViewModel firstArg, ModifierChain secondArg, int changedFlags) {
        super(2);
        this.caseIndex = 12;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    public final void renderContent(UiComposer composer, int changed) {
        HorizontalAlignment modifierRoot = WebViewBridge.COLUMN_ALIGNMENT;
        EmptyModifier fillMode = EmptyModifier.INSTANCE;
        Integer zero = 0;
        int index = this.caseIndex;
        int flags = this.changedFlags;
        Object firstValue = this.firstArg;
        Object secondValue = this.secondArg;
        switch (index) {
            case 0:
                // Sets bit 0 of changedFlags before passing it through updateFlags. Cases 2, 7, 8
                // and 10 and the default branch do the same.
                com.bumptech.glide.f_2.c((ModifierChain) secondValue, (Callback1) firstValue, composer, OmidInitializer.updateFlags(1 | flags));
                return;
            case 1:
                {
                    // The skip check holds when bit 1 of changed is set and bits 0 and 3 are
                    // clear, for example changed 2 or 6. Then, if the composer reports that it may
                    // skip, the group is skipped and nothing is emitted. Values such as 3 or 10
                    // always run the body.
                    if ((changed & 0xb) == 2) {
                        UiComposerImpl composeModifier = (UiComposerImpl) composer;
                        if (composeModifier.isSkipping()) {
                            composeModifier.skipGroup();
                            return;
                        }
                    }
                    ((ItemContent) ((ListItemProvider) secondValue).content).body.call((ContentScope) firstValue, flags, composer, zero);
                    return;
                }
            case 2:
                AdLoadListener.showContent((TransitionState) secondValue, (TransitionSpec) firstValue, composer, OmidInitializer.updateFlags(1 | flags));
                return;
            case 3:
                {
                    if ((changed & 0xb) == 2) {
                        UiComposerImpl composeModifier = (UiComposerImpl) composer;
                        if (composeModifier.isSkipping()) {
                            composeModifier.skipGroup();
                            return;
                        }
                    }
                    ItemScope drawTransform = (ItemScope) secondValue;
                    UiComposerImpl composeModifier = (UiComposerImpl) composer;
                    // Gets a StateHolder from rememberRestored with its saver and HolderInit
                    // inside its own group. It then attaches the registry read from the
                    // composition local before handing the holder to the item scope.
                    composeModifier.startGroup(15454635);
                    StateHolder transformState = (StateHolder) Saveables.rememberRestored(new Object[0], StateHolder.SAVER, HolderInit.INSTANCE, composeModifier, 4);
                    transformState.registry = (StateRegistry) composeModifier.consume(RegistryLocals.LOCAL_REGISTRY);
                    composeModifier.endGroup(false);
                    drawTransform.stateHolder.update(transformState);
                    ((Callback3) firstValue).call(drawTransform, composer, flags << 3 & 0x70 | 8);
                    return;
                }
            case 4:
                if ((changed & 0xb) == 2) {
                    UiComposerImpl composeModifier = (UiComposerImpl) composer;
                    if (composeModifier.isSkipping()) {
                        composeModifier.skipGroup();
                        return;
                    }
                }
                // Moves bits 10 to 12 of changedFlags into bits 4 to 6, so 0x1C00 becomes 0x70;
                // all other bits are dropped.
                d3_2.a(((g3_2) secondValue).j, (Callback2) firstValue, composer, flags >> 6 & 0x70);
                return;
            case 5:
                {
                    if ((changed & 0xb) == 2) {
                        UiComposerImpl composeModifier = (UiComposerImpl) composer;
                        if (composeModifier.isSkipping()) {
                            composeModifier.skipGroup();
                            return;
                        }
                    }
                    float spacing = androidx.compose.material3.t0_2.a;
                    ModifierChain contentModifier = Sizing.constrain(fillMode, androidx.compose.material3.t_2.c);
                    Insets contentPadding = (Insets) secondValue;
                    LocalKey direction = InsetsDefaults.KEY;
                    Coroutines.checkNotNull(contentModifier, "<this>");
                    Coroutines.checkNotNull(contentPadding, "insets");
                    // Both null checks run before the insets padding modifier is appended to the
                    // size-constrained modifier.
                    ModifierChain paddedModifier = contentModifier.append(new InsetsPaddingModifier(contentPadding));
                    Callback3 screenContent = (Callback3) firstValue;
                    // bits keeps bits 19 to 21 of changedFlags, moved to bits 10 to 12: flags
                    // 0x380000 give 0x1C00.
                    int bits = flags >> 9 & 0x1c00;
                    UiComposerImpl composeModifier = (UiComposerImpl) composer;
                    composeModifier.startGroup(-483455358);
                    VerticalArrangement arrangement = Arrangements.VERTICAL;
                    MeasureRule measurePolicy = ColumnLayout.measureRule(modifierRoot, composer);
                    composeModifier.startGroup(-1323940314);
                    ScreenDensity density = (ScreenDensity) composeModifier.consume(androidx.compose.ui.platform.i1_2.e);
                    Direction layoutDir = (Direction) composeModifier.consume(androidx.compose.ui.platform.i1_2.k);
                    i2_2 viewConfig = (i2_2) composeModifier.consume(androidx.compose.ui.platform.i1_2.p);
                    UiNode.COMPANION.getClass();
                    NodeConstructor setter = NodeSetters.CONSTRUCTOR;
                    ComposableBlock modifierApplier = androidx.compose.ui.layout.a_2.i(paddedModifier);
                    // bits holds only bits 10 to 12, so bits << 3 & 0x70 is 0 and flagBits is 6.
                    // The modifier applier below therefore receives 6 >> 3 & 0x70 = 0.
                    int flagBits = ((bits << 3 & 0x70) << 9 & 0x1c00) | 6;
                    // If the composer's applier is not a NodeApplier, execution stops here before
                    // any node is started.
                    if (!(composeModifier.applier instanceof NodeApplier)) {
                        OmidInitializer.invalidApplier();
                        throw null;
                    }
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused. The four setNode calls then push the measure rule, density,
                    // layout direction and view configuration before endNode.
                    composeModifier.startNode();
                    if (composeModifier.inserting) {
                        composeModifier.createNode(setter);
                    } else {
                        composeModifier.useNode();
                    }
                    composeModifier.reusing = false;
                    SetterLambda setLayoutNodeMeasure = NodeSetters.SET_MEASURE_RULE;
                    OmidInitializer.setNode(composer, measurePolicy, setLayoutNodeMeasure);
                    SetterLambda setLayoutNodeDensity = NodeSetters.SET_DENSITY;
                    OmidInitializer.setNode(composer, density, setLayoutNodeDensity);
                    SetterLambda setLayoutNodeLayoutDirection = NodeSetters.SET_DIRECTION;
                    OmidInitializer.setNode(composer, layoutDir, setLayoutNodeLayoutDirection);
                    SetterLambda setLayoutNodeViewConfiguration = NodeSetters.SET_VIEW_CONFIGURATION;
                    OmidInitializer.setNode(composer, viewConfig, setLayoutNodeViewConfiguration);
                    composeModifier.endNode();
                    // The modifier applier runs after the node is closed, with an update scope
                    // over the same composer.
                    modifierApplier.call(new UpdateScope(composer), composer, flagBits >> 3 & 0x70);
                    composeModifier.startGroup(2058660585);
                    // Caller content runs in the column scope. Here bits >> 6 & 0x70 turns 0x1C00
                    // into 0x70, and | 6 gives 0x76.
                    screenContent.call(ColumnScopeImpl.INSTANCE, composer, (bits >> 6 & 0x70) | 6);
                    // These closing calls balance the groups opened in this case. Their count and
                    // order must change along with any startGroup that is added or removed.
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(true);
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(false);
                    return;
                }
            case 6:
                if ((changed & 0xb) == 2) {
                    UiComposerImpl composeModifier = (UiComposerImpl) composer;
                    if (composeModifier.isSkipping()) {
                        composeModifier.skipGroup();
                        return;
                    }
                }
                // Provides the value built from secondArg to the content. flags >> 15 & 0x70 moves
                // bits 19 to 21 into bits 4 to 6, and | 8 sets bit 3.
                OmidInitializer.provide(new ValueProvision[]{androidx.compose.material3.y0_2.a.b((androidx.compose.material3.x_2) secondValue)},
                        (Callback2) firstValue, composer, flags >> 15 & 0x70 | 8);
                return;
            case 7:
                d3_2.a((TextAppearance) secondValue, (Callback2) firstValue, composer, OmidInitializer.updateFlags(flags | 1));
                return;
            case 8:
                {
                    ValueProvision[] providers = (ValueProvision[]) secondValue;
                    // Arrays.copyOf gives provide a new array, so later writes to the array in
                    // secondArg do not reach it.
                    OmidInitializer.provide(Arrays.copyOf(providers, providers.length), (Callback2) firstValue, composer, OmidInitializer.updateFlags(1 | flags));
                    return;
                }
            case 9:
                {
                    Coroutines.checkNotNull(composer, "nc");
                    ((ComposableBlock) secondValue).run(firstValue, composer, flags | 1);
                    return;
                }
            case 10:
                androidx.compose.ui.platform.r0_2.a((AndroidComposeView) secondValue, (Callback2) firstValue, composer, OmidInitializer.updateFlags(flags | 1));
                return;
            case 11:
                {
                    if ((changed & 0xb) == 2) {
                        UiComposerImpl composeModifier = (UiComposerImpl) composer;
                        if (composeModifier.isSkipping()) {
                            composeModifier.skipGroup();
                            return;
                        }
                    }
                    FillSpec animationSpec = Sizing.FILL;
                    FillSpec springSpec = new FillSpec(2, 0.95f, new FillParams(3, 0.95f));
                    fillMode.append(springSpec);
                    LocalValue surfaceColorLocal = androidx.compose.material3.n_2.a;
                    UiComposerImpl composeModifier = (UiComposerImpl) composer;
                    long surfaceColor = ((androidx.compose.material3.m_2) composeModifier.consume(surfaceColorLocal)).k();
                    // The radius 10 is used for both corner shapes and for the padded call that
                    // wraps them. The surface colour local is read once for the tonal layer and
                    // again for the outer layer.
                    float cornerRadius = 10;
                    ModifierChain tonalModifier = com.bumptech.glide.d_2.i(springSpec, 1, surfaceColor, CornerShapes.of(cornerRadius));
                    ModifierChain styledModifier = AdLoadListener.padded(com.bumptech.glide.c_2.f(tonalModifier,
                            ((androidx.compose.material3.m_2) composeModifier.consume(surfaceColorLocal)).a(), CornerShapes.of(cornerRadius)), cornerRadius);
                    BoardSize boardSize = (BoardSize) secondValue;
                    Callback1 onAreaRangeChange = (Callback1) firstValue;
                    composeModifier.startGroup(-483455358);
                    VerticalArrangement arrangement = Arrangements.VERTICAL;
                    MeasureRule measurePolicy = ColumnLayout.measureRule(modifierRoot, composer);
                    composeModifier.startGroup(-1323940314);
                    LocalValue densityLocal = androidx.compose.ui.platform.i1_2.e;
                    ScreenDensity density = (ScreenDensity) composeModifier.consume(densityLocal);
                    LocalValue layoutDirLocal = androidx.compose.ui.platform.i1_2.k;
                    Direction layoutDir = (Direction) composeModifier.consume(layoutDirLocal);
                    LocalValue viewConfigLocal = androidx.compose.ui.platform.i1_2.p;
                    i2_2 viewConfig = (i2_2) composeModifier.consume(viewConfigLocal);
                    UiNode.COMPANION.getClass();
                    NodeConstructor setter = NodeSetters.CONSTRUCTOR;
                    ComposableBlock modifierApplier = androidx.compose.ui.layout.a_2.i(styledModifier);
                    // validApplier is checked once here and reused when the button row's node is
                    // built below.
                    boolean validApplier = composeModifier.applier instanceof NodeApplier;
                    if (!validApplier) {
                        OmidInitializer.invalidApplier();
                        throw null;
                    }
                    composeModifier.startNode();
                    if (composeModifier.inserting) {
                        composeModifier.createNode(setter);
                    } else {
                        composeModifier.useNode();
                    }
                    composeModifier.reusing = false;
                    SetterLambda setLayoutNodeMeasure = NodeSetters.SET_MEASURE_RULE;
                    OmidInitializer.setNode(composer, measurePolicy, setLayoutNodeMeasure);
                    SetterLambda setLayoutNodeDensity = NodeSetters.SET_DENSITY;
                    OmidInitializer.setNode(composer, density, setLayoutNodeDensity);
                    SetterLambda setLayoutNodeLayoutDirection = NodeSetters.SET_DIRECTION;
                    OmidInitializer.setNode(composer, layoutDir, setLayoutNodeLayoutDirection);
                    SetterLambda setLayoutNodeViewConfiguration = NodeSetters.SET_VIEW_CONFIGURATION;
                    OmidInitializer.setNode(composer, viewConfig, setLayoutNodeViewConfiguration);
                    composeModifier.endNode();
                    modifierApplier.call(new UpdateScope(composer), composer, zero);
                    composeModifier.startGroup(2058660585);
                    float minCols = BoardSize.MIN_COLUMNS;
                    float maxCols = BoardSize.MAX_COLUMNS;
                    FloatSpan colsRange = new FloatSpan(minCols, maxCols);
                    float minRows = BoardSize.MIN_ROWS;
                    float maxRows = BoardSize.MAX_ROWS;
                    FloatSpan rowsRange = new FloatSpan(minRows, maxRows);
                    // Each remembered value follows one pattern: read the next slot, and create
                    // and store a state only while that slot still holds Slots.EMPTY. The state
                    // therefore survives recomposition.
                    composeModifier.startGroup(-492369756);
                    Object rememberedCols = composeModifier.nextSlot();
                    EmptyMarker remembered = Slots.EMPTY;
                    float defaultCols = 15.0f;
                    if (rememberedCols == remembered) {
                        // When secondArg is null, columns and rows start at 15, and bombs also
                        // fall back to 15 through defaultCols.
                        rememberedCols = OmidInitializer.newState(boardSize != null ? (float) boardSize.columns : 15.0f);
                        composeModifier.updateSlot(rememberedCols);
                    }
                    composeModifier.endGroup(false);
                    ValueHolder colsState = (ValueHolder) rememberedCols;
                    composeModifier.startGroup(-492369756);
                    Object rememberedRows = composeModifier.nextSlot();
                    if (rememberedRows == remembered) {
                        rememberedRows = OmidInitializer.newState(boardSize != null ? (float) boardSize.rows : 15.0f);
                        composeModifier.updateSlot(rememberedRows);
                    }
                    composeModifier.endGroup(false);
                    ValueHolder rowsState = (ValueHolder) rememberedRows;
                    composeModifier.startGroup(-492369756);
                    Object rememberedMines = composeModifier.nextSlot();
                    if (rememberedMines == remembered) {
                        rememberedMines = OmidInitializer.newState(boardSize != null ? (float) boardSize.bombs : defaultCols);
                        composeModifier.updateSlot(rememberedMines);
                    }
                    composeModifier.endGroup(false);
                    ValueHolder minesState = (ValueHolder) rememberedMines;
                    composeModifier.startGroup(-492369756);
                    Object rememberedRange = composeModifier.nextSlot();
                    if (rememberedRange == remembered) {
                        // The initial range comes from the starting columns and rows, and the
                        // block below overwrites it on every pass.
                        float totalArea = ((Number) ((FloatConsumer) colsState).getValue()).floatValue()
                                * ((Number) ((FloatConsumer) rowsState).getValue()).floatValue();
                        float minAreaRange = Rounding.roundOff(BoardSize.MIN_BOMB_RATIO * totalArea);
                        float maxAreaRange = Rounding.roundOff(totalArea * BoardSize.MAX_BOMB_RATIO);
                        rememberedRange = OmidInitializer.newState(new FloatSpan(minAreaRange, maxAreaRange));
                        composeModifier.updateSlot(rememberedRange);
                    }
                    composeModifier.endGroup(false);
                    ValueHolder areaRangeState = (ValueHolder) rememberedRange;
                    // The allowed bomb range follows the current board area.
                    FloatConsumer colsStore = (FloatConsumer) colsState;
                    FloatConsumer rowsStore = (FloatConsumer) rowsState;
                    // Recomputed and written to rangeStore on each composition: 9 columns by 9
                    // rows give totalArea 81. Each bound is that area times the min or max bomb
                    // ratio, passed through roundOff.
                    float totalArea = ((Number) colsStore.getValue()).floatValue()
                            * ((Number) rowsStore.getValue()).floatValue();
                    float minAreaRange = Rounding.roundOff(BoardSize.MIN_BOMB_RATIO * totalArea);
                    float maxAreaRange = Rounding.roundOff(totalArea * BoardSize.MAX_BOMB_RATIO);
                    FloatSpan areaRange = new FloatSpan(minAreaRange, maxAreaRange);
                    FloatConsumer rangeStore = (FloatConsumer) areaRangeState;
                    rangeStore.set(areaRange);
                    composeModifier.startGroup(511388516);
                    // The single | evaluates changed for both keys, so both are checked even when
                    // the first reports a change. The columns callback is rebuilt when the bombs
                    // or rows state changes, and gets 0 as its last argument.
                    boolean changedRange = composeModifier.changed(minesState) | composeModifier.changed(rowsStore);
                    Object rememberedColsChange = composeModifier.nextSlot();
                    if (changedRange || rememberedColsChange == remembered) {
                        rememberedColsChange = new ZoomStepUpdater(minesState, rowsStore, 0);
                        composeModifier.updateSlot(rememberedColsChange);
                    }
                    composeModifier.endGroup(false);
                    Coroutines.sliderRow("Columns", R.drawable.ic_width, colsStore, colsRange, (Callback1) rememberedColsChange, composer, 390, 0);
                    Coroutines.divider(composer, 0);
                    composeModifier.startGroup(511388516);
                    boolean changedRows = composeModifier.changed(minesState) | composeModifier.changed(colsStore);
                    Object rememberedRowsChange = composeModifier.nextSlot();
                    if (changedRows || rememberedRowsChange == remembered) {
                        // The rows callback mirrors the columns one: it is keyed on the bombs and
                        // columns states and gets 1 as its last argument.
                        rememberedRowsChange = new ZoomStepUpdater(minesState, colsStore, 1);
                        composeModifier.updateSlot(rememberedRowsChange);
                    }
                    composeModifier.endGroup(false);
                    Coroutines.sliderRow("Rows", R.drawable.ic_height, rowsStore, rowsRange, (Callback1) rememberedRowsChange, composer, 390, 0);
                    Coroutines.divider(composer, 0);
                    // The bombs slider takes its bounds from rangeStore, so it follows the range
                    // computed above, and it gets no change callback.
                    Coroutines.sliderRow("Bombs", R.drawable.ic_bomb, minesState, (FloatSpan) rangeStore.getValue(), null, composer, 390, 16);
                    Gaps.gap(Sizing.spaced(fillMode, cornerRadius), composer, 6);
                    Coroutines.divider(composer, 0);
                    Gaps.gap(Sizing.spaced(fillMode, cornerRadius), composer, 6);
                    ModifierChain dialogButtonModifier = Sizing.filled(fillMode);
                    HorizontalArrangement alignCenter = Arrangements.HORIZONTAL;
                    composeModifier.startGroup(693286680);
                    MeasureRule rowMeasurePolicy = RowLayout.measureRule(alignCenter, WebViewBridge.ROW_ALIGNMENT, composer);
                    composeModifier.startGroup(-1323940314);
                    ScreenDensity rowDensity = (ScreenDensity) composeModifier.consume(densityLocal);
                    Direction rowLayoutDir = (Direction) composeModifier.consume(layoutDirLocal);
                    i2_2 rowViewConfig = (i2_2) composeModifier.consume(viewConfigLocal);
                    ComposableBlock rowModifierApplier = androidx.compose.ui.layout.a_2.i(dialogButtonModifier);
                    // Same node-building steps as the column, this time with a row measure rule
                    // and the filled button modifier.
                    if (!validApplier) {
                        OmidInitializer.invalidApplier();
                        throw null;
                    }
                    composeModifier.startNode();
                    if (composeModifier.inserting) {
                        composeModifier.createNode(setter);
                    } else {
                        composeModifier.useNode();
                    }
                    composeModifier.reusing = false;
                    OmidInitializer.setNode(composer, rowMeasurePolicy, setLayoutNodeMeasure);
                    OmidInitializer.setNode(composer, rowDensity, setLayoutNodeDensity);
                    OmidInitializer.setNode(composer, rowLayoutDir, setLayoutNodeLayoutDirection);
                    OmidInitializer.setNode(composer, rowViewConfig, setLayoutNodeViewConfiguration);
                    composeModifier.endNode();
                    rowModifierApplier.call(new UpdateScope(composer), composer, zero);
                    composeModifier.startGroup(2058660585);
                    composeModifier.startGroup(1157296644);
                    boolean closeKey = composeModifier.changed(onAreaRangeChange);
                    Object rememberedClose = composeModifier.nextSlot();
                    if (closeKey || rememberedClose == remembered) {
                        // The close action is rebuilt only when onAreaRangeChange changes.
                        rememberedClose = new NodeLambda(2, onAreaRangeChange);
                        composeModifier.updateSlot(rememberedClose);
                    }
                    composeModifier.endGroup(false);
                    Coroutines.iconButton(R.drawable.ic_close, (Callback0) rememberedClose, composer, 0);
                    Object[] okDeps = {onAreaRangeChange, colsStore, rowsStore, minesState};
                    composeModifier.startGroup(-568225417);
                    boolean okChanged = false;
                    // |= calls changed for all four dependencies on every pass, even after one
                    // reports a change. The OK action then captures the callback and the three
                    // slider states together.
                    for (int i = 0; i < 4; i++) {
                        okChanged |= composeModifier.changed(okDeps[i]);
                    }
                    Object rememberedOk = composeModifier.nextSlot();
                    if (okChanged || rememberedOk == remembered) {
                        rememberedOk = new StateLambda(onAreaRangeChange, colsStore, rowsStore, minesState, 4);
                        composeModifier.updateSlot(rememberedOk);
                    }
                    composeModifier.endGroup(false);
                    Coroutines.iconButton(R.drawable.ic_ok, (Callback0) rememberedOk, composer, 0);
                    // These calls finish the button row and then the panel column. Keep their
                    // count and order in step with the groups opened above in this case.
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(true);
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(true);
                    composeModifier.endGroup(false);
                    composeModifier.endGroup(false);
                    return;
                }
            default:
                // Also reached for caseIndex 12; draws the board for the view model with bit 0 of
                // changedFlags set.
                BoardScreen.drawBoard((GameViewModel) firstValue, (ModifierChain) secondValue, composer, OmidInitializer.updateFlags(1 | flags));
                return;
        }
    }

    @Override
    public final Object call(Object firstValue, Object secondValue) {
        Sentinel unit = Sentinel.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 1:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 2:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 3:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 4:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 5:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 6:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 7:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 8:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 9:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 10:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            case 11:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
            default:
                renderContent((UiComposer) firstValue, ((Number) secondValue).intValue());
                return unit;
        }
    }

    /**
     * General constructor. secondArg comes before firstArg in the parameter list, and any
     * caseIndex above 11 or below 0 reaches the default branch.
     */
    public SudokuScreenLambda(Object secondArg, Object firstArg, int changedFlags, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
    }
}
