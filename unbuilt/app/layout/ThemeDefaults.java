/*
 * Shared LocalKey created through OmidInitializer.createLocal from the emptyDefaultSeven factory
 * value.
 */
package app.layout;

import app.sudoku.DefaultValueFactory;

import core.OmidInitializer;

import state.snapshot.LocalKey;

public abstract class ThemeDefaults {
    public static final LocalKey DEFAULT_THEME = OmidInitializer.createLocal(DefaultValueFactory.emptyDefaultSeven);
}
