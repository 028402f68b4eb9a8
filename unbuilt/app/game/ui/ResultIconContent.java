/*
 * Draws image-and-two-button panels inside an AnimatedVisibility, and also serves as a node-insert
 * step run against the composition applier, picking the job by kind. Kinds 0 and 1 go through
 * drawContent, which builds a bordered, padded column holding an image and two text buttons whose
 * actions come from winContent and target. Kind 0 uses the ic_bomb_light image and other kinds the
 * ic_cup image. Kind 2, set by the Anchor constructor, creates a node from winContent, records it
 * at the anchored slot group and inserts it at index flags.
 */
package app.game.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.GenericShape;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.layout.Alignments;
import app.utils.ComposeSupport;
import app.utils.Coroutines;
import app.utils.ParameterChecks;

import com.miratix.stud.sudoku10.R;
import com.bumptech.glide.Buttons;
import com.bumptech.glide.ComposeFunctions;
import com.bumptech.glide.ComposeHelpers;

import compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import nodes.NodeConstructorLambda;

import resources.Painters;

public final class ResultIconContent extends Lambda implements Function3 {

    /**
     * 0 is the ic_bomb_light panel, 1 the ic_cup panel, and 2 node insertion; drawContent treats
     * any non-zero kind as the ic_cup panel.
     */
    public final int kind;
    /**
     * For panels this is the first button's action; for kind 2 it is the factory that returns the
     * node to insert.
     */
    public final Function0 winContent;
    /**
     * For panels, shifted bits of it become each button's flags; for kind 2 it is the child index
     * used for insertion.
     */
    public final int flags;
    /**
     * Holds the second button's Function0 for panels, or the Anchor of the target group for kind
     * 2; the casts below rely on that pairing.
     */
    public final Object target;

    /**
     * Fixes kind 2, the branch in invoke that reads target as an Anchor.
     */
    public ResultIconContent(Function0 winContent, Anchor target, int flags) {
        super(3);
        this.kind = 2;
        this.winContent = winContent;
        this.target = target;
        this.flags = flags;
    }

    /**
     * kind is taken as given; with 0 or 1, invoke draws a panel and target holds the second
     * button's action.
     */
    public ResultIconContent(Function0 winContent, int flags, Function0 contentBody, int kind) {
        super(3);
        this.kind = kind;
        this.winContent = winContent;
        this.flags = flags;
        this.target = contentBody;
    }

    /**
     * Both branches first throw if scope is null, before anything is composed.
     */
    public final void drawContent(AnimatedVisibilityScope scope, Composer composer) {
        Integer zero = 0;
        Modifier.Companion modifier0 = Modifier.Companion.$$INSTANCE;
        Alignment.Horizontal alignment0 = Alignments.horizontal;
        int kind = this.kind;
        int flags = this.flags;
        Object target = this.target;

        switch (kind) {
            case 0: {
                Coroutines.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                // Every border and the background share one GenericShape whose outline
                // BombPanelShapeBuilder supplies.
                GenericShape shape = new GenericShape(BombPanelShapeBuilder.INSTANCE);
                float outerWidth = 5;
                // Modifiers apply from the outside in: a 5-wide border with 5 padding, then two
                // 1-wide borders each followed by 1 padding, the background, 40 inner padding and
                // wrap-content sizing. The background therefore starts 5 + 1 + 1 = 7 in from the
                // outer edge.
                Modifier outerBorder = ComposeUtils.padding(ComposeHelpers.border(modifier0, outerWidth,
                        ColorKt.Color(4289735200L), shape), outerWidth);
                float innerWidth = 1;
                Modifier outerContainer = SizeKt.wrapContentSize(ComposeUtils.padding(ComposeFunctions.background(
                        ComposeUtils.padding(ComposeHelpers.border(ComposeUtils.padding(ComposeHelpers.border(outerBorder,
                                innerWidth, ColorKt.Color(4292714269L), shape), innerWidth), innerWidth,
                                ColorKt.Color(4288368160L), shape), innerWidth),
                        ColorKt.Color(4293519849L), shape), 40), null, 3);
                Function0 firstAction = winContent;
                Function0 secondAction = (Function0) target;
                ComposerImpl composer1 = (ComposerImpl) composer;
                // Opens the column group and then the layout group below; each start here is
                // matched, in reverse order, by the four end calls at the end of this branch.
                composer1.startReplaceableGroup(-483455358);
                Arrangement.Vertical verticalArrangement = Arrangement.Top;
                // Children stack from top to bottom and are aligned by the shared horizontal
                // alignment.
                MeasurePolicy contentMeasurePolicy = ColumnKt.columnMeasurePolicy(alignment0, composer1);
                composer1.startReplaceableGroup(-1323940314);
                // Density, layout direction and view configuration are read from the composition
                // locals and written into the node below.
                Density density = (Density) composer1.consume(CompositionLocalsKt.LocalDensity);
                LayoutDirection layoutDirection = (LayoutDirection) composer1.consume(CompositionLocalsKt.LocalLayoutDirection);
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer1.consume(CompositionLocalsKt.LocalViewConfiguration);
                ComposeUiNode.Companion.getClass();
                NodeConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
                ComposableLambdaImpl skeletonUpdateBlock = LayoutKt.materializerOf(outerContainer);
                // A layout node can only be emitted through an Applier; otherwise invalidApplier
                // is called and the branch stops here.
                if (!(composer1.applier instanceof Applier)) {
                    ComposeSupport.invalidApplier();
                    throw null;
                }
                composer1.startReusableNode();
                // A node is created on first insertion, and the existing one is reused on
                // recomposition.
                if (composer1.inserting) {
                    composer1.createNode(constructor);
                } else {
                    composer1.useNode();
                }
                composer1.reusing = false;
                // The set calls write the node's properties, starting with the column measure
                // policy that lays out its children.
                ComposeSupport.set(composer1, contentMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                ComposeSupport.set(composer1, density, ComposeUiNode.Companion.SetDensity);
                ComposeSupport.set(composer1, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
                ComposeSupport.set(composer1, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration);
                composer1.enableReusing();
                // Applies the modifier chain built above to the node through the updater from
                // materializerOf.
                skeletonUpdateBlock.invoke(new SkippableUpdater(composer1), composer1, zero);
                composer1.startReplaceableGroup(2058660585);
                // The image has an empty content description.
                ComposeFunctions.Image(Painters.painterResource(R.drawable.ic_bomb_light, composer1), "", null, null, null,
                        0.0F, null, composer1, 56, 124);
                // Button flags come from the stored flags. With flags 0x600, the first button gets
                // (0x600 >> 9) & 0xe = 2 and the second (0x600 >> 6) & 0xe = 8, each ORed with
                // 0x30000000.
                Buttons.TextButton(firstAction, null, false, null, null, null, null, null, BombPanelLabels.primaryLabel,
                        composer1, flags >> 9 & 0xe | 0x30000000, 510);
                Buttons.TextButton(secondAction, null, false, null, null, null, null, null, BombPanelLabels.secondaryLabel,
                        composer1, flags >> 6 & 0xe | 0x30000000, 510);
                // Closes, in order, the content group, the node, the layout group and the column
                // group.
                composer1.end(false);
                composer1.end(true);
                composer1.end(false);
                composer1.end(false);
                return;
            }
            default: {
                Coroutines.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                // Same layout as kind 0, but with the outline from CupPanelShapeBuilder, different
                // border widths and background colour, and the ic_cup image.
                GenericShape shape = new GenericShape(CupPanelShapeBuilder.INSTANCE);
                float thinWidth = (float) 0.5;
                Modifier outerBorder = ComposeUtils.padding(ComposeHelpers.border(modifier0, thinWidth,
                        ColorKt.Color(4289735200L), shape), thinWidth);
                float wideWidth = 5;
                // Borders here are 0.5, 5 and 0.5 wide, each followed by equal padding, so the
                // background starts 0.5 + 5 + 0.5 = 6 in; 40 padding follows inside it.
                Modifier outerContainer = SizeKt.wrapContentSize(ComposeUtils.padding(ComposeFunctions.background(
                        ComposeUtils.padding(ComposeHelpers.border(ComposeUtils.padding(ComposeHelpers.border(outerBorder,
                                wideWidth, ColorKt.Color(4292714269L), shape), wideWidth), thinWidth,
                                ColorKt.Color(4288368160L), shape), thinWidth),
                        ColorKt.Color(4294967295L), shape), 40), null, 3);
                Function0 firstAction = winContent;
                Function0 secondAction = (Function0) target;
                ComposerImpl composer1 = (ComposerImpl) composer;
                composer1.startReplaceableGroup(-483455358);
                Arrangement.Vertical verticalArrangement = Arrangement.Top;
                MeasurePolicy contentMeasurePolicy = ColumnKt.columnMeasurePolicy(alignment0, composer1);
                composer1.startReplaceableGroup(-1323940314);
                Density density = (Density) composer1.consume(CompositionLocalsKt.LocalDensity);
                LayoutDirection layoutDirection = (LayoutDirection) composer1.consume(CompositionLocalsKt.LocalLayoutDirection);
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer1.consume(CompositionLocalsKt.LocalViewConfiguration);
                ComposeUiNode.Companion.getClass();
                NodeConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
                ComposableLambdaImpl skeletonUpdateBlock = LayoutKt.materializerOf(outerContainer);
                if (!(composer1.applier instanceof Applier)) {
                    ComposeSupport.invalidApplier();
                    throw null;
                }
                composer1.startReusableNode();
                if (composer1.inserting) {
                    composer1.createNode(constructor);
                } else {
                    composer1.useNode();
                }
                composer1.reusing = false;
                ComposeSupport.set(composer1, contentMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                ComposeSupport.set(composer1, density, ComposeUiNode.Companion.SetDensity);
                ComposeSupport.set(composer1, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
                ComposeSupport.set(composer1, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration);
                composer1.enableReusing();
                skeletonUpdateBlock.invoke(new SkippableUpdater(composer1), composer1, zero);
                composer1.startReplaceableGroup(2058660585);
                ComposeFunctions.Image(Painters.painterResource(R.drawable.ic_cup, composer1), "", null, null, null, 0.0F,
                        null, composer1, 56, 124);
                Buttons.TextButton(firstAction, null, false, null, null, null, null, null, CupPanelLabels.primaryLabel,
                        composer1, flags >> 9 & 0xe | 0x30000000, 510);
                Buttons.TextButton(secondAction, null, false, null, null, null, null, null, CupPanelLabels.secondaryLabel,
                        composer1, flags >> 6 & 0xe | 0x30000000, 510);
                // These ends mirror the starts above; dropping or reordering one leaves the
                // composer's groups unbalanced.
                composer1.end(false);
                composer1.end(true);
                composer1.end(false);
                composer1.end(false);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kinds 0 and 1 differ only inside drawContent; the third argument is unboxed, so it
            // must be a Number.
            case 0: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                drawContent(scope, composer);
                return unit;
            }
            case 1: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) first;
                Composer composer = (Composer) second;
                ((Number) third).intValue();
                drawContent(scope, composer);
                return unit;
            }
            default: {
                // Kind 2 receives the applier, the slot writer and a remember manager, and all
                // three are checked for null first.
                Applier applier = (Applier) first;
                SlotWriter slots = (SlotWriter) second;
                ParameterChecks.checkNotNullParameters(applier, "applier", slots, "slots", (RememberManager) third,
                        "<anonymous parameter 2>");
                // Creates the node, stores it at the anchored group and inserts it into the tree
                Object node = winContent.invoke();
                Anchor anchor = (Anchor) target;
                Coroutines.checkNotNullParameter(anchor, "anchor");
                // The anchor is turned into the group's current index, so the node is stored on
                // the right group even if slots have shifted since the anchor was taken.
                slots.updateNodeOfGroup(slots.anchorIndex(anchor), node);
                // flags serves as the child index under the applier's current node.
                applier.insertTopDown(flags, node);
                // Moving down makes the new node the applier's current node, so later applier
                // operations act on its children.
                applier.down(node);
                return unit;
            }
        }
    }
}
