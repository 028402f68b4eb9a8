/*
 * Draws a settings row made of a text label and a switch bound to a Boolean state, taking one of
 * two routes picked by the constructor. Kind 0 builds the row itself: a full-width Row with space
 * between its children, the label text from a string resource, and a Switch whose change listener
 * is remembered for the state. Kind 1 hands the label resource and state to SwitchSettingRow.
 * invoke only unboxes its arguments and calls drawContent.
 */
package app.game.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ValueSetterLambda;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.layout.Alignments;
import app.utils.ComposeSupport;

import com.bumptech.glide.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nodes.NodeConstructorLambda;

import settings.SettingRowsKt;

import slots.SlotMarkers;

public final class ToggleLabelContent extends Lambda implements Function2 {

    /**
     * Kind is 1 from the (label, state, flags) constructor and 0 from the (label, flags, state)
     * one.
     */
    public final int kind;
    /**
     * String resource id; kind 0 resolves it through stringResource, and kind 1 passes it on.
     */
    public final int labelRes;
    /**
     * Only kind 1 reads this, setting bit 0 before updateChangedFlags.
     */
    public final int flags;
    public final MutableState state;

    public ToggleLabelContent(int labelRes, MutableState state, int flags) {
        super(2);
        this.kind = 1;
        this.labelRes = labelRes;
        this.state = state;
        this.flags = flags;
    }

    public ToggleLabelContent(int labelRes, int flags, MutableState state) {
        super(2);
        this.kind = 0;
        this.labelRes = labelRes;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        drawContent((Composer) composer, ((Number) flag).intValue());
        return Unit.INSTANCE;
    }

    public final void drawContent(Composer composer, int changed) {

        switch (kind) {
            case 0: {
                // Skips when bits 0xb of changed equal 2 and the composer is skipping: changed 2
                // skips, while changed 3 or 10 recomposes.
                if ((changed & 0xb) == 2) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                Arrangement.HorizontalOrVertical arrangement = Arrangement.SpaceBetween;
                Alignment.Vertical alignment = Alignments.vertical;
                // The row spans the full width, and SpaceBetween places the label and the switch
                // at opposite ends.
                Modifier modifier0 = SizeKt.fillMaxWidth(Modifier.Companion.$$INSTANCE);
                ComposerImpl composer0 = (ComposerImpl) composer;
                // Starts the row group and the layout group; these, plus the node and content
                // groups, are closed in reverse order by the four end calls at the bottom.
                composer0.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer0);
                composer0.startReplaceableGroup(-1323940314);
                Density density = (Density) composer0.consume(CompositionLocalsKt.LocalDensity);
                LayoutDirection layoutDirection = (LayoutDirection) composer0.consume(CompositionLocalsKt.LocalLayoutDirection);
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer0.consume(CompositionLocalsKt.LocalViewConfiguration);
                ComposeUiNode.Companion.getClass();
                NodeConstructorLambda constructor = ComposeUiNode.Companion.Constructor;
                ComposableLambdaImpl measurementContract0 = LayoutKt.materializerOf(modifier0);
                // A layout node can only be emitted through an Applier; otherwise invalidApplier
                // is called and drawing stops here.
                if (!(composer0.applier instanceof Applier)) {
                    ComposeSupport.invalidApplier();
                    throw null;
                }
                composer0.startReusableNode();
                // Creates the node on first composition and reuses it afterwards.
                if (composer0.inserting) {
                    composer0.createNode(constructor);
                } else {
                    composer0.useNode();
                }
                composer0.reusing = false;
                // The row measure policy and the three composition locals read above are written
                // into the node.
                ComposeSupport.set(composer0, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                ComposeSupport.set(composer0, density, ComposeUiNode.Companion.SetDensity);
                ComposeSupport.set(composer0, layoutDirection, ComposeUiNode.Companion.SetLayoutDirection);
                ComposeSupport.set(composer0, viewConfiguration, ComposeUiNode.Companion.SetViewConfiguration);
                composer0.enableReusing();
                measurementContract0.invoke(new SkippableUpdater(composer0), composer0, 0);
                composer0.startReplaceableGroup(2058660585);
                TextKt.Text(ComposeHelpers.stringResource(labelRes, composer0), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer0, 0, 0, 131070);
                // state must be a SnapshotMutableStateImpl holding a non-null Boolean; otherwise
                // the cast or the unboxing throws.
                SnapshotMutableStateImpl checked = (SnapshotMutableStateImpl) state;
                boolean leftSwitch = (Boolean) checked.getValue();
                composer0.startReplaceableGroup(1157296644);
                // The listener is rebuilt only when the composer reports that the state object
                // changed or nothing was remembered yet, so the same listener survives ordinary
                // recompositions.
                boolean anchor = composer0.changed(checked);
                Object switchListener = composer0.rememberedValue();
                if (anchor || switchListener == SlotMarkers.EMPTY) {
                    switchListener = new ValueSetterLambda(checked, 1);
                    composer0.updateRememberedValue(switchListener);
                }
                // Closes the remember group opened above before the Switch is emitted.
                composer0.end(false);
                // The switch shows the value read above and reports changes through the remembered
                // listener.
                SwitchKt.Switch(leftSwitch, (Function1) switchListener, null, null, false, null, null, composer0, 0, 124);
                // Closes the content group, the node, the layout group and the row group.
                composer0.end(false);
                composer0.end(true);
                composer0.end(false);
                composer0.end(false);
                return;
            }
            default:
                // Delegates with the captured flags, with bit 0 set, passed through
                // updateChangedFlags.
                SettingRowsKt.SwitchSettingRow(labelRes, state, composer, ComposeSupport.updateChangedFlags(flags | 1));
                return;
        }
    }
}
