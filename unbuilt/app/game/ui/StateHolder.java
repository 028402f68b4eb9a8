/*
 * Keeps one MutableState reference in a final field for sharing.
 */
package app.game.ui;

import androidx.compose.runtime.MutableState;

public final class StateHolder {

    public final MutableState state;

    public StateHolder(MutableState state) {
        this.state = state;
    }
}
