/*
 * Draws the game board screen directly against the composer engine. Each function opens a restart
 * group, keeps values in slots across passes, emits layout nodes, and finally stores its arguments
 * in a restart block so the group can be run again. drawActions remembers a launch scope and the
 * game state, hands two lambdas to y0_2.a, and then shows panels and a side effect that all share
 * one panel state. drawBoard emits an outer box with two children: a padded box holding the themed
 * grid view, and an overlay box holding a reset button that can be hidden. The start and end calls
 * are strictly nested, so adding or removing one without its partner shifts every later group.
 */
package app.game.ui;

import androidx.compose.material3.y0_2;
import androidx.compose.ui.platform.i1_2;
import androidx.compose.ui.platform.i2_2;

import state.snapshot.ComposerApi;
import state.snapshot.ComposerEngine;
import state.snapshot.LocalKey;
import state.snapshot.NodeApplier;
import state.snapshot.NodeUpdater;
import state.snapshot.RestartScope;
import state.snapshot.ScopeHolder;
import state.snapshot.SnapshotValue;
import state.snapshot.StateSource;

import io.github.pelritix.sapermod.compose.ComposeGameFragment;

import runtime.Coroutines;
import runtime.OmidInitializer;

import app.layout.BoxMeasure;
import app.layout.WebViewBridge;
import app.sudoku.DefaultValueFactory;
import app.sudoku.ShapeStyle;
import app.sudoku.SudokuScreenLambda;

import game.GameState;
import game.GameViewModel;

import actions.ScopedAction;
import ads.AdLoadListener;
import callbacks.CellLongClickListener;
import colors.Palette;
import composition.LambdaContent;
import effects.GameEffects;
import flows.ComposeScope;
import markers.SlotMarkers;
import metrics.Direction;
import metrics.ScreenDensity;
import modifiers.BaseModifier;
import modifiers.BoxAlignment;
import modifiers.ViewModifier;
import nodes.NodeProperties;
import nodes.UiNode;
import panels.GamePanels;
import restart.RestartBlock;
import scope.LaunchScope;
import scope.ViewInterop;
import setters.PropertySetter;
import shapes.RoundedShape;
import shapes.Shapes;
import sizing.BoxPolicies;
import sizing.Insets;
import sizing.PaddingElement;
import sizing.SizeModifiers;
import slots.EmptySlot;
import styles.StyleDefaults;
import values.ValueHolder;

public abstract class BoardScreen {
    /**
     * Built once in the static block: paddingModifier is SizeModifiers.sized(18), and sizeModifier
     * is a 40 by 40 size on the base modifier.
     */
    public static final ViewModifier paddingModifier;
    public static final ViewModifier sizeModifier;

    static {
        BaseModifier baseModifier = BaseModifier.INSTANCE;
        paddingModifier = SizeModifiers.sized(18);
        float size = 40;
        sizeModifier = SizeModifiers.size(baseModifier, size, size);
    }

    /**
     * changed carries the caller's change flags. It is kept in the restart block so that a rerun
     * gets the same value.
     */
    public static final void drawActions(final GameViewModel gameModel, ComposerApi composer, int changed) {
        Coroutines.checkParameter(gameModel, "gameModel");
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(633348194);
        engine.startReplaceableGroup(773894976);
        engine.startReplaceableGroup(-492369756);
        // nextSlot only returns the EMPTY marker on the first pass, so the scope is created once
        // and later passes read back the same ScopeHolder.
        Object scopeSlot = engine.nextSlot();
        EmptySlot empty = SlotMarkers.EMPTY;
        if (scopeSlot == empty) {
            ComposeScope composeScope = GameEffects.rememberScope(engine);
            scopeSlot = new ScopeHolder(composeScope);
            engine.updateValue(scopeSlot);
        }
        engine.endGroup(false);
        LaunchScope launchScope = ((ScopeHolder) scopeSlot).scope;
        engine.endGroup(false);
        // This single panel state object is captured by ScaffoldSlot, NewGameItem,
        // observeGameState, both ActionLaunchers and the ScopedAction, so all of them act on the
        // same state.
        androidx.compose.material3.u_2 panelState = androidx.compose.material3.t0_2.f(engine);
        engine.startReplaceableGroup(-492369756);
        Object stateSlot = engine.nextSlot();
        // The state source is copied from the model only on the first pass. Later passes reuse the
        // remembered object, even if gameModel.gameState is replaced afterwards.
        if (stateSlot == empty) {
            stateSlot = gameModel.gameState;
            engine.updateValue(stateSlot);
        }
        engine.endGroup(false);
        StateSource gameState = (StateSource) stateSlot;
        y0_2.a(null, AdLoadListener.rememberLambda(engine, -1915647706, new ScaffoldSlot(0, gameModel, launchScope, panelState)), null, null, null, 0, 0L, 0L, null, AdLoadListener.rememberLambda(engine, -750563599, new NewGameItem(panelState, gameModel, launchScope)), engine, 805306416, 509);
        // The current GameState is read on every pass, so observeGameState always receives the
        // latest value.
        Coroutines.observeGameState((GameState) gameState.getValue(), launchScope, panelState, gameModel, engine, 4160);
        // Each of the two panel calls gets its own launcher and reset action, built with different
        // trailing arguments.
        ActionLauncher launcher = new ActionLauncher(gameModel, launchScope, panelState, 2);
        ResetAction resetAction = new ResetAction(gameModel, 1);
        ComposerEngine current = engine;
        GamePanels.show(gameState, gameModel, launcher, resetAction, current, 70, 0);
        GameEffects.showPanel(gameState, gameModel, new ActionLauncher(gameModel, launchScope, panelState, 3), new ResetAction(gameModel, 2), current, 70, 0);
        GameEffects.sideEffect(new ScopedAction(6, launchScope, gameState, panelState), current);
        // A null scope leaves nothing to attach to. Otherwise the model and flags are stored so
        // the group can be rerun.
        RestartScope restartScope = current.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restartScope.block = new RestartBlock(gameModel, changed, 6);
    }

    /**
     * The outer box fills the caller's modifier. The grid box and the overlay box are both emitted
     * inside the outer box's content group, one after the other, so they are siblings.
     */
    public static final void drawBoard(final GameViewModel gameModel, final ViewModifier modifier, ComposerApi composer, final int changed) {
        Coroutines.checkParameter(gameModel, "gameModel");
        Coroutines.checkParameter(modifier, "modifier");
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(270699453);
        ViewModifier filled = SizeModifiers.fillMax(modifier);
        engine.startReplaceableGroup(733328855);
        BoxAlignment alignment = WebViewBridge.baseAlignment;
        ComposerEngine current = engine;
        BoxMeasure outerPolicy = BoxPolicies.measurePolicy(alignment, false, current);
        current.startReplaceableGroup(-1323940314);
        LocalKey densityKey = i1_2.e;
        ScreenDensity density = (ScreenDensity) current.consume(densityKey);
        LocalKey directionKey = i1_2.k;
        Direction direction = (Direction) current.consume(directionKey);
        LocalKey configurationKey = i1_2.p;
        i2_2 configuration = (i2_2) current.consume(configurationKey);
        UiNode.companion.getClass();
        DefaultValueFactory nodeFactory = NodeProperties.factory;
        LambdaContent outerContent = androidx.compose.ui.layout.a_2.i(filled);
        // Nodes can only be emitted into a NodeApplier. Any other applier is reported and the call
        // aborts before startNode.
        if (!(current.applier instanceof NodeApplier)) {
            OmidInitializer.reportInvalidApplier();
            throw null;
        }
        current.startNode();
        // On an inserting pass a new node is made by the factory. Otherwise the existing node is
        // reused. Either way, the four properties read from the composition locals above are then
        // applied through their setters.
        if (current.inserting) {
            current.createNode(nodeFactory);
        } else {
            current.useNode();
        }
        current.reusing = false;
        PropertySetter setPolicy = NodeProperties.setPolicy;
        OmidInitializer.update(current, outerPolicy, setPolicy);
        PropertySetter setDensity = NodeProperties.setDensity;
        OmidInitializer.update(current, density, setDensity);
        PropertySetter setDirection = NodeProperties.setDirection;
        OmidInitializer.update(current, direction, setDirection);
        PropertySetter setConfiguration = NodeProperties.setConfiguration;
        OmidInitializer.update(current, configuration, setConfiguration);
        current.enableReusing();
        outerContent.invoke(new NodeUpdater(current), current, 0);
        current.startReplaceableGroup(2058660585);
        // The padded box starts again from the caller's modifier instead of from filled, and then
        // adds PaddingElement(2, 0, 2, 0) on top of it.
        ViewModifier inner = SizeModifiers.fillMax(modifier);
        Coroutines.checkParameter(inner, "$this$padding");
        ViewModifier padded = inner.then(new PaddingElement(2, 0, 2, 0));
        current.startReplaceableGroup(733328855);
        // Follows the same emission sequence as the outer box, but with the padded modifier and
        // freshly read locals.
        BoxMeasure innerPolicy = BoxPolicies.measurePolicy(alignment, false, current);
        current.startReplaceableGroup(-1323940314);
        ScreenDensity innerDensity = (ScreenDensity) current.consume(densityKey);
        Direction innerDirection = (Direction) current.consume(directionKey);
        i2_2 innerConfiguration = (i2_2) current.consume(configurationKey);
        LambdaContent innerContent = androidx.compose.ui.layout.a_2.i(padded);
        if (!(current.applier instanceof NodeApplier)) {
            OmidInitializer.reportInvalidApplier();
            throw null;
        }
        current.startNode();
        if (current.inserting) {
            current.createNode(nodeFactory);
        } else {
            current.useNode();
        }
        current.reusing = false;
        OmidInitializer.update(current, innerPolicy, setPolicy);
        OmidInitializer.update(current, innerDensity, setDensity);
        OmidInitializer.update(current, innerDirection, setDirection);
        OmidInitializer.update(current, innerConfiguration, setConfiguration);
        current.enableReusing();
        innerContent.invoke(new NodeUpdater(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-492369756);
        Object darkSlot = current.nextSlot();
        EmptySlot empty = SlotMarkers.EMPTY;
        if (darkSlot == empty) {
            // The remembered holder is ComposeGameFragment.soundEnabledState. Its boolean value
            // picks the tile theme below.
            darkSlot = ComposeGameFragment.soundEnabledState;
            current.updateValue(darkSlot);
        }
        current.endGroup(false);
        ValueHolder darkTiles = (ValueHolder) darkSlot;
        current.startReplaceableGroup(-492369756);
        Object boardSlot = current.nextSlot();
        if (boardSlot == empty) {
            // The board flow is remembered on the first pass and its value is read on each pass,
            // although the result is not stored.
            boardSlot = gameModel.boardFlow;
            current.updateValue(boardSlot);
        }
        current.endGroup(false);
        ((StateSource) boardSlot).getValue();
        // The grid view is inflated with the dark or the light tile theme.
        CellLongClickListener viewFactory;
        GridModelSetter modelSetter;
        int viewFlags;
        // The two branches open groups with different keys, so their slot contents stay separate.
        // Both keep only the changed bits under mask 112 and set 6.
        if ((Boolean) ((SnapshotValue) darkTiles).getValue()) {
            current.startReplaceableGroup(921777998);
            viewFactory = DarkTileThemeFactory.INSTANCE;
            // Modes 0 and 1 of GridModelSetter both attach gameModel.controller to the view, so
            // the theme only changes which factory builds the view.
            modelSetter = new GridModelSetter(gameModel, 0);
            viewFlags = (changed & 112) | 6;
        } else {
            current.startReplaceableGroup(921778257);
            viewFactory = LightTileThemeFactory.INSTANCE;
            modelSetter = new GridModelSetter(gameModel, 1);
            viewFlags = (changed & 112) | 6;
        }
        // The factory, the caller's unchanged modifier and the model setter are all passed to
        // androidView.
        ViewInterop.androidView(viewFactory, modifier, modelSetter, current, viewFlags, 0);
        // Closes, in order, the theme branch group, the padded box's content group, its node, and
        // the two layout groups opened for it.
        current.endGroup(false);
        current.endGroup(false);
        current.endGroup(true);
        current.endGroup(false);
        current.endGroup(false);
        // The overlay fills the caller's modifier with padding 10 and uses overlayAlignment rather
        // than the base alignment.
        final ViewModifier overlayModifier = AdLoadListener.padding(SizeModifiers.fillMax(modifier), 10);
        BoxAlignment overlayAlignment = WebViewBridge.overlayAlignment;
        current.startReplaceableGroup(733328855);
        BoxMeasure overlayPolicy = BoxPolicies.measurePolicy(overlayAlignment, false, current);
        current.startReplaceableGroup(-1323940314);
        ScreenDensity overlayDensity = (ScreenDensity) current.consume(densityKey);
        Direction overlayDirection = (Direction) current.consume(directionKey);
        i2_2 overlayConfiguration = (i2_2) current.consume(configurationKey);
        LambdaContent overlayContent = androidx.compose.ui.layout.a_2.i(overlayModifier);
        if (!(current.applier instanceof NodeApplier)) {
            OmidInitializer.reportInvalidApplier();
            throw null;
        }
        current.startNode();
        if (current.inserting) {
            current.createNode(nodeFactory);
        } else {
            current.useNode();
        }
        current.reusing = false;
        OmidInitializer.update(current, overlayPolicy, setPolicy);
        OmidInitializer.update(current, overlayDensity, setDensity);
        OmidInitializer.update(current, overlayDirection, setDirection);
        OmidInitializer.update(current, overlayConfiguration, setConfiguration);
        current.enableReusing();
        overlayContent.invoke(new NodeUpdater(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-492369756);
        Object hiddenSlot = current.nextSlot();
        if (hiddenSlot == empty) {
            // The hidden flag comes from the controller and is remembered once. While it is true,
            // nothing is emitted inside the group below.
            hiddenSlot = gameModel.controller.buttonHiddenState;
            current.updateValue(hiddenSlot);
        }
        current.endGroup(false);
        ValueHolder buttonHidden = (ValueHolder) hiddenSlot;
        // This group is opened whether or not the button shows, so the group structure is the same
        // on both paths.
        current.startReplaceableGroup(-1313563083);
        if (!(Boolean) ((SnapshotValue) buttonHidden).getValue()) {
            BaseModifier baseModifier = BaseModifier.INSTANCE;
            LocalKey colorSchemeKey = androidx.compose.material3.n_2.a;
            long outlineColor = ((androidx.compose.material3.m_2) current.consume(colorSchemeKey)).o();
            RoundedShape shape = Shapes.roundShape;
            // The two colours from the object behind colorSchemeKey, o() and x(), are combined
            // with the round shape and a width of 0.5.
            ViewModifier buttonModifier = com.bumptech.glide.c_2.f(com.bumptech.glide.d_2.i(baseModifier, (float) 0.5, outlineColor, shape),
                    ((androidx.compose.material3.m_2) current.consume(colorSchemeKey)).x(), shape);
            float inset = 2;
            Insets contentPadding = new Insets(inset, inset, inset, inset);
            ShapeStyle buttonShape = StyleDefaults.buttonShape;
            Insets defaultPadding = androidx.compose.material3.b_2.a;
            androidx.compose.material3.a_2 buttonColors = androidx.compose.material3.b_2.a(Palette.baseColor, current, 14);
            // The first argument is the reset action built with 3. ComposableLambdas.lambda
            // supplies the content, and the padding is 2 on all four sides.
            com.bumptech.glide.e_2.a(new ResetAction(gameModel, 3), buttonModifier, false, buttonShape, buttonColors, null, contentPadding, null, ComposableLambdas.lambda, current, 817892352,
                    356);
        }
        // Nine ends for the nine groups still open: the button group, then the overlay's content,
        // node and two layout groups, then the outer box's content, node and two layout groups.
        current.endGroup(false);
        current.endGroup(false);
        current.endGroup(true);
        current.endGroup(false);
        current.endGroup(false);
        current.endGroup(false);
        current.endGroup(true);
        current.endGroup(false);
        current.endGroup(false);
        // When a scope comes back, SudokuScreenLambda keeps the model, modifier and flags for a
        // rerun.
        RestartScope restartScope = current.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restartScope.block = new SudokuScreenLambda(gameModel, modifier, changed);
    }
}
