/*
 * Runs one of two cleanup actions, chosen by kind, and reads first, second and third differently
 * in each. Kind 0 ends interactions: it posts an EndEvent to the hub for the interaction held in a
 * holder and for every interaction in a map, then clears both. Any other kind saves a registry
 * entry's state into a holder's saved states and then removes the third object from that holder's
 * entries.
 */
package app.sudoku;

import app.state.ValueHolder;

import interaction.EndEvent;
import interaction.InteractionHub;
import interaction.StartEvent;

import saveable.RegistryEntry;
import saveable.StateHolder;

import state.snapshot.DisposeHandle;
import state.snapshot.FloatConsumer;

import java.util.Collection;
import java.util.Map;

public final class DisposableCleanup implements DisposeHandle {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposableCleanup(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void dispose() {
        int index = this.kind;
        Object secondValue = this.second;
        Object thirdValue = this.third;
        Object firstValue = this.first;
        // Only kind 0 takes the interaction branch; every other value falls through to the
        // registry branch.
        switch (index) {
            case 0:
                {
                    FloatConsumer activeStore = (FloatConsumer) ((ValueHolder) firstValue);
                    StartEvent activeLink = (StartEvent) activeStore.getValue();
                    if (activeLink != null) {
                        // The holder is cleared only when it held an interaction and its end event
                        // has been posted.
                        EndEvent unlink = new EndEvent(activeLink);
                        ((InteractionHub) thirdValue).events.post(unlink);
                        activeStore.set(null);
                    }
                    Map activeMap = (Map) secondValue;
                    // Each interaction left in the map gets its own EndEvent.
                    for (StartEvent link : (Collection<StartEvent>) activeMap.values()) {
                        InteractionHub owner = (InteractionHub) thirdValue;
                        EndEvent unlink = new EndEvent(link);
                        owner.events.post(unlink);
                    }
                    // Clearing runs after the loop, so the map is not changed while its values are
                    // being iterated.
                    activeMap.clear();
                    return;
                }
            default:
                {
                    RegistryEntry activeComposition = (RegistryEntry) firstValue;
                    StateHolder activeFrameMap = (StateHolder) secondValue;
                    // The entry's state is saved before the entry is removed from the holder's
                    // entries.
                    activeComposition.saveTo(activeFrameMap.savedStates);
                    activeFrameMap.entries.remove(thirdValue);
                    return;
                }
        }
    }
}
