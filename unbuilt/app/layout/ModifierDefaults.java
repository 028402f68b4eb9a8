/*
 * Shared ProvidableLocal whose default comes from the emptyDefaultSix factory.
 */
package app.layout;

import app.sudoku.DefaultValueFactory;

public abstract class ModifierDefaults {
    public static final locals.ProvidableLocal DEFAULT_ISO = new locals.ProvidableLocal(DefaultValueFactory.emptyDefaultSix);
}
