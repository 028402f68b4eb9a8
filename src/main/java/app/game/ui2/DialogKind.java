/*
 * Three dialog kinds, with ordinals 0 for TIPS, 1 for ALL_NOTES and 2 for SECOND_ATTEMPT.
 */
package app.game.ui2;

public enum DialogKind {
    TIPS,
    ALL_NOTES,
    SECOND_ATTEMPT
}
