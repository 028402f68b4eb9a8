/*
 * Holds up to three captured objects and a flags word, and on each call sends the composer to one
 * of nine rendering bodies chosen by caseIndex. invoke unboxes the changed mask and hands it to
 * render. render casts first, second and third to the types its branch expects, so the constructor
 * arguments must match the case being built. Most branches forward to another composable and pass
 * on flags with the value 1 ORed in. Case 5 and the default branch can skip their own work when
 * nothing changed. The default branch, reached through the four-argument constructor, lays out a
 * row with a navigation button and three info items bound to a GameViewModel.
 */
package app.sudoku;

import androidx.compose.material3.m_2;
import androidx.compose.material3.n_2;
import androidx.compose.material3.u_2;
import androidx.compose.ui.layout.a_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.f2_2;
import androidx.compose.ui.platform.i1_2;
import androidx.compose.ui.platform.i2_2;
import androidx.compose.ui.platform.z0_2;

import com.bumptech.glide.c_2;

import app.layout.MeasureRule;
import app.layout.SizingRule;
import app.layout.WebViewBridge;
import base.ParamBase;
import base.UiParts;
import basics.Sentinel;
import extensions.AdLoadListener;
import fn.TwoArgFunction;
import fn.ValueProvider;
import game.GameViewModel;
import helpers.BasicShapes;
import helpers.TimeFormatter;
import lambdas.ComposableBody;
import layoutkit.Arrangements;
import layoutkit.HorizontalArrangement;
import layoutkit.RowRules;
import layoutkit.SizeModifiers;
import layouts.ItemStateHolder;
import layouts.ScrollTarget;
import modifier.EmptyModifier;
import modifier.ModifierChain;
import modifier.VerticalAlign;
import node.LayoutSpec;
import node.NodeSetters;
import node.RootOwner;
import saveable.SavedStateHolder;
import scope.LaunchScope;
import screens.GameDrawer;
import snapshots.ValueHolder;
import state.snapshot.ComposeContext;
import state.snapshot.ComposerState;
import state.snapshot.NodeApplier;
import state.snapshot.UpdaterScope;
import units.DensityInfo;
import units.Direction;
import util.Coroutines;
import util.OmidInitializer;
import widgets.ContentSource;

import java.util.Map;

// Two-argument composable lambda; caseIndex selects which body runs.
public final class ComposableLambdaWrapper extends ParamBase implements TwoArgFunction {
    /**
     * Values 0 to 7 select an explicit branch in render; 8, set by the second constructor, and any
     * other value fall to the default row layout.
     */
    public final int caseIndex;

    public final Object first, second, third;
    /**
     * Changed bits captured from the creating call; most branches pass them on with the value 1
     * ORed in.
     */
    public final int flags;

    /**
     * The caller must supply objects whose types fit the branch caseIndex selects, or render fails
     * with ClassCastException.
     */
    public ComposableLambdaWrapper(Object first, Object second, Object third, int flags, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Builds the default-branch row: the modifier is styled and sized, the action drives the
     * navigation button, and the view model feeds the three info items.
     */
    public ComposableLambdaWrapper(ModifierChain modifier, ValueProvider action, int flags, GameViewModel viewModel) {
        super(2);
        this.caseIndex = 8;
        this.first = modifier;
        this.second = action;
        this.flags = flags;
        this.third = viewModel;
    }

    public final void render(ComposeContext composer, int changed) {
        switch (caseIndex) {
            case 0:
                TimeFormatter.show((ContentSource) first, (ValueHolder) second, (Map) third, composer, OmidInitializer.changedFlags(flags | 1));

                return;
            case 1:
                UiParts.layoutContent((LayoutSpec) first, (ScrollTarget) second, (MeasureRule) third, composer, OmidInitializer.changedFlags(flags | 1));
                break;
            case 2:
                ((ItemStateHolder) first).provide(second, (TwoArgFunction) third, composer, OmidInitializer.changedFlags(flags | 1));

                return;
            case 3:
                // Unlike the other forwarding branches, this one passes flags | 1 to the body
                // directly, without OmidInitializer.changedFlags.
                Coroutines.checkParam(composer, "nc");
                ((ComposableBody) first).render(second, third, composer, flags | 1);
                return;
            case 4:
                ((SavedStateHolder) first).provide(second, (TwoArgFunction) third, composer, OmidInitializer.changedFlags(flags | 1));

                return;
            case 5:
                // The test needs the bit worth 2 set and the bits worth 1 and 8 clear. For
                // example, changed 2 or 6 gives 2 and may skip, while 3 gives 3 and always
                // renders; skipping also needs canSkip.
                if ((changed & 11) == 2 && ((ComposerState) composer).canSkip()) {
                    ((ComposerState) composer).skipRest();
                } else {
                    AndroidComposeView androidComposeView = (AndroidComposeView) first;
                    // The mask keeps the flags bits worth 16, 32 and 64, moves them up three
                    // places and adds 72; flags 48 gives 384 | 72 = 456, and flags 1 gives just
                    // 72.
                    i1_2.a(androidComposeView, (z0_2) second, (TwoArgFunction) third, composer, ((flags << 3) & 896) | 72);
                }
                break;
            case 6:
                i1_2.a((RootOwner) first, (f2_2) second, (TwoArgFunction) third, composer, OmidInitializer.changedFlags(flags | 1));

                return;
            case 7:
                GameDrawer.render((GameViewModel) first, (LaunchScope) second, (u_2) third, composer, OmidInitializer.changedFlags(flags | 1));

                return;
            default:
                if ((changed & 11) == 2 && ((ComposerState) composer).canSkip()) {
                    ((ComposerState) composer).skipRest();
                } else {
                    ComposerState composerState = (ComposerState) composer;
                    // The modifier is built inside out. first goes to c_2.f with a value consumed
                    // from n_2.a and a rectangle shape, then is filled to full width, wrapped with
                    // aligned sizing and finally passed to AdLoadListener.decorate.
                    ModifierChain then = AdLoadListener.decorate(SizeModifiers.wrapAligned(SizeModifiers.fillWidth(c_2.f((ModifierChain) first, ((m_2) composerState.consume(n_2.a)).s(), BasicShapes.rectangle)), null, 3), 2);
                    VerticalAlign verticalAlign = WebViewBridge.centerVertical;
                    HorizontalArrangement arrangement = Arrangements.start;
                    Object third = this.third;
                    Object second = this.second;
                    // Opens the first of three groups; together with startNode below, these four
                    // opens are closed in reverse by the four endGroup calls at the end of the
                    // branch.
                    composerState.startGroup(693286680);
                    SizingRule measureRule = RowRules.measureRule(arrangement, verticalAlign, composer);
                    composerState.startGroup(-1323940314);
                    // Density, layout direction and view configuration are read before the node is
                    // emitted, and are applied to it below.
                    DensityInfo density = (DensityInfo) composerState.consume(i1_2.e);
                    Direction direction = (Direction) composerState.consume(i1_2.k);
                    i2_2 viewConfiguration = (i2_2) composerState.consume(i1_2.p);
                    DefaultValueFactory nodeFactory = NodeSetters.nodeConstructor;
                    ComposableBody body = a_2.i(then);
                    // The node can only be emitted into a NodeApplier; any other applier stops
                    // here, because the call is followed by a throw.
                    if (!(composerState.applier instanceof NodeApplier)) {
                        OmidInitializer.invalidApplier();
                        throw null;
                    }
                    composerState.startNode();
                    // While inserting, a new node is made from nodeConstructor; otherwise the node
                    // already at this position is used.
                    if (composerState.inserting) {
                        composerState.createNode(nodeFactory);
                    } else {
                        composerState.useNode();
                    }
                    composerState.reusing = false;
                    // Each property goes to OmidInitializer.applyProperty with its setter before
                    // endUpdates closes the update step and the body is rendered.
                    OmidInitializer.applyProperty(composer, measureRule, NodeSetters.setMeasurePolicy);
                    OmidInitializer.applyProperty(composer, density, NodeSetters.setDensity);
                    OmidInitializer.applyProperty(composer, direction, NodeSetters.setLayoutDirection);
                    OmidInitializer.applyProperty(composer, viewConfiguration, NodeSetters.setViewConfiguration);
                    composerState.endUpdates();
                    // Renders what a_2.i returned for the row modifier, through an UpdaterScope
                    // over the same composer.
                    body.renderInto(new UpdaterScope(composer), composer, 0);
                    composerState.startGroup(2058660585);
                    EmptyModifier empty = EmptyModifier.INSTANCE;
                    // Keeps the flags bits worth 2, 4 and 8 and adds 48; flags 6 gives 54, and
                    // flags 1 gives 48.
                    UiParts.navigationButton((ValueProvider) second, SizeModifiers.wrapAligned(empty, null, 3), composer, ((flags) & 14) | 48, 0);
                    // All three info items share the view model and a wrap-size modifier, and are
                    // always passed the fixed values 56 and 0.
                    UiParts.infoItemStart((GameViewModel) third, SizeModifiers.wrapSize(empty), composer, 56, 0);
                    UiParts.infoItemMiddle((GameViewModel) third, SizeModifiers.wrapSize(empty), composer, 56, 0);
                    UiParts.infoItemEnd((GameViewModel) third, SizeModifiers.wrapSize(empty), composer, 56, 0);
                    // These four closes must stay in step with the three startGroup calls and
                    // startNode above, matched in reverse order.
                    composerState.endGroup(false);
                    composerState.endGroup(true);
                    composerState.endGroup(false);
                    composerState.endGroup(false);
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch does the same thing: unbox changed, call render, and return the shared
        // Sentinel.
        Sentinel sentinel = Sentinel.INSTANCE;
        switch (caseIndex) {
            case 0:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 1:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 2:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 3:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 4:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 5:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 6:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            case 7:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
            default:
                render((ComposeContext) composer, ((Number) changed).intValue());
                return sentinel;
        }
    }
}
