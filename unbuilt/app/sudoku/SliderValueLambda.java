/*
 * Serves as one of two slider callbacks, and caseIndex picks which one. The constructor that takes
 * a pinnable entry and a launch scope sets case 0, which handles press events. It records whether
 * the press is on, pins or releases an interaction entry kept in stateB, and launches an enter or
 * exit task on the scope. The constructor that takes stops and a range sets case 1, which handles
 * drags. It moves a stored offset, snaps it to the nearest stop, maps the result into the range
 * and passes it to the listener kept in source.
 */
package app.sudoku;

import app.state.ValueHolder;
import app.ui.Sentinel;

import events.StateEvent;
import events.StateEventImpl;

import formatting.TimeFormatter;

import functions.Callback1;
import functions.Callback2;

import helpers.Coroutines;

import interaction.InteractionHub;

import jobs.LaunchScope;

import lambdas.ParamBase;

import lists.PinnableEntry;

import ranges.FloatSpan;
import ranges.IntSpan;
import ranges.IntSpanIterator;

import requests.ViewRequester;

import state.snapshot.FloatConsumer;
import state.snapshot.StateValue;

public final class SliderValueLambda extends ParamBase implements Callback1 {
    /**
     * caseIndex is fixed by the constructor that was used. The seven object fields mean different
     * things in each case, so the casts in call must match the constructor that filled them.
     */
    public final int caseIndex;
    public final ValueHolder stateA;
    public final ValueHolder stateB;
    public final ValueHolder stateC;
    public final Object payload;
    public final Object extra;
    public final Object source;
    public final Object context;

    /**
     * Drag constructor. stateA and stateB hold the floats that set the track bounds, and stateC
     * holds the current offset. pending holds an extra offset that the next call folds in, stops
     * holds the snap positions, and listener holds the value callback.
     */
    public SliderValueLambda(ValueHolder stateA, ValueHolder stateB, ValueHolder stateC, ValueHolder pending,
                             float[] stops, ValueHolder listener, FloatSpan range) {
        super(1);
        this.caseIndex = 1;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.payload = pending;
        this.extra = stops;
        this.source = listener;
        this.context = range;
    }

    @Override
    public final Object call(Object input) {
        Sentinel unit = Sentinel.INSTANCE;
        int index = this.caseIndex;
        Object contextValue = this.context;
        Object payloadValue = this.payload;
        Number bestCandidate = null;
        ValueHolder stateBValue = this.stateB;
        Object extraValue = this.extra;
        ValueHolder stateCValue = this.stateC;
        Object sourceValue = this.source;
        ValueHolder stateAValue = this.stateA;
        switch (index) {
            case 0:
                {
                    StateEvent interaction = (StateEvent) input;
                    Coroutines.checkNotNull(interaction, "it");
                    // The on flag is written to stateA before the branch, so the isSet check below
                    // reads the value just stored.
                    Boolean isPressed = ((StateEventImpl) interaction).isOn();
                    ((FloatConsumer) stateAValue).set(isPressed);
                    LaunchScope scope;
                    Callback2 block;
                    if (StateChecks.isSet(stateAValue)) {
                        PinnableEntry activeInteraction = (PinnableEntry) payloadValue;
                        // The pinned entry is kept in stateB so that the release branch can find
                        // it later.
                        if (activeInteraction != null) {
                            activeInteraction.pin();
                        } else {
                            activeInteraction = null;
                        }
                        ((FloatConsumer) stateBValue).set(activeInteraction);
                        scope = (LaunchScope) extraValue;
                        block = new OnEnterTask(stateCValue, (InteractionHub) sourceValue, (ViewRequester) contextValue, null);
                    } else {
                        // Release reads the entry from stateB rather than from payload, so it
                        // releases the entry that was pinned on press. stateB is then set to null,
                        // so a second release finds nothing to release.
                        FloatConsumer activeStore = (FloatConsumer) stateBValue;
                        PinnableEntry activeInteraction = (PinnableEntry) activeStore.getValue();
                        if (activeInteraction != null) {
                            activeInteraction.release();
                        }
                        activeStore.set(null);
                        scope = (LaunchScope) extraValue;
                        block = new OnExitTask((InteractionHub) sourceValue, stateCValue, null);
                    }
                    // Both branches start their task through this one call, on the scope stored in
                    // extra.
                    Coroutines.startJob(scope, null, 0, block, 3);
                    return unit;
                }
            default:
                {
                    // Applies the drag delta, snaps to the nearest stop and reports the value mapped into the target range.
                    float rawValue = ((Number) input).floatValue();
                    float midpoint = ((Number) ((FloatConsumer) stateAValue).getValue()).floatValue();
                    float halfRange = ((Number) ((FloatConsumer) stateBValue).getValue()).floatValue();
                    // Track bounds: with stateA 200 and stateB 20, maxValue is max(200 - 10, 0) =
                    // 190 and minValue is min(10, 190) = 10. minValue never exceeds maxValue, and
                    // maxValue never drops below 0.
                    float maxValue = Math.max(midpoint - (halfRange / 2), 0.0f);
                    float minValue = Math.min(((Number) ((FloatConsumer) stateBValue).getValue()).floatValue() / 2, maxValue);
                    FloatConsumer offsetStore = (FloatConsumer) stateCValue;
                    // The drag amount is added to the offset first and the pending offset after
                    // it. Pending is then reset to 0 so it is applied only once: offset 50, input
                    // 5 and pending 3 store 58.
                    float deltaValue = ((Number) offsetStore.getValue()).floatValue() + rawValue;
                    FloatConsumer pendingStore = (FloatConsumer) ((ValueHolder) payloadValue);
                    offsetStore.set(((Number) pendingStore.getValue()).floatValue() + deltaValue);
                    pendingStore.set(0.0f);
                    float currentValue = ((Number) offsetStore.getValue()).floatValue();
                    float[] stopPositions = (float[]) extraValue;
                    float epsilon = androidx.compose.material3.y1_2.a;
                    // With no stops, bestCandidate stays null and the unsnapped offset is used as
                    // the result.
                    boolean isEmpty = stopPositions.length == 0;
                    if (!isEmpty) {
                        float closestStop = stopPositions[0];
                        int lastIndex = stopPositions.length - 1;
                        // A single stop is taken directly without measuring any distance.
                        // Otherwise each stop from index 1 to lastIndex is compared against the
                        // best one found so far.
                        if (lastIndex != 0) {
                            float minDistance = Math.abs(TimeFormatter.interpolate(minValue, maxValue, closestStop) - currentValue);
                            IntSpanIterator stopIterator = new IntSpan(1, lastIndex).iterator();
                            while (stopIterator.hasNext) {
                                float candidate = stopPositions[stopIterator.nextIndex()];
                                float dist = Math.abs(TimeFormatter.interpolate(minValue, maxValue, candidate) - currentValue);
                                // Only a strictly smaller distance replaces the current stop, so
                                // on a tie the stop with the lower index wins.
                                if (Float.compare(minDistance, dist) > 0) {
                                    closestStop = candidate;
                                    minDistance = dist;
                                }
                            }
                        }
                        bestCandidate = closestStop;
                    }
                    float snappedValue = bestCandidate != null
                            ? TimeFormatter.interpolate(minValue, maxValue, bestCandidate.floatValue())
                            : currentValue;
                    Callback1 changeListener = (Callback1) ((StateValue) sourceValue).getValue();
                    FloatSpan targetRange = (FloatSpan) contextValue;
                    float lower = targetRange.lower().floatValue();
                    float upper = targetRange.upper().floatValue();
                    float span = maxValue - minValue;
                    // The snapped value becomes a fraction of the track: with min 10, max 190 and
                    // snapped 55 it is 45 / 180 = 0.25. A zero-width track gives 0 instead of
                    // dividing by zero.
                    float fraction = span == 0.0f ? 0.0f : (snappedValue - minValue) / span;
                    float clamped = com.bumptech.glide.e_2.m(fraction, 0.0f, 1.0f);
                    // The listener is read from its holder on every call, so a replaced listener
                    // takes effect on the next drag.
                    changeListener.call(TimeFormatter.interpolate(lower, upper, clamped));
                    return unit;
                }
        }
    }

    /**
     * Press constructor. The entry to pin goes to payload, the launch scope to extra, the hub to
     * source and the requester to context. The hub and requester are later handed to the enter and
     * exit tasks.
     */
    public SliderValueLambda(PinnableEntry setter, LaunchScope value, ValueHolder upState, ValueHolder downState,
                             ValueHolder pressedState, InteractionHub modifier, ViewRequester requested) {
        super(1);
        this.caseIndex = 0;
        this.stateA = upState;
        this.stateB = downState;
        this.stateC = pressedState;
        this.payload = setter;
        this.extra = value;
        this.source = modifier;
        this.context = requested;
    }
}
