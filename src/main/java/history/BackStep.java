/*
 * An immutable undo record: all three fields are set once in the constructor and never change.
 */
package history;

/** One undo entry: the cell index, its value before the move, and whether the move was validated. */
public final class BackStep {
    public final int index;
    public final Integer value;
    public final boolean validate;

    public BackStep(int index, Integer value, boolean validate) {
        this.index = index;
        this.value = value;
        this.validate = validate;
    }
}
