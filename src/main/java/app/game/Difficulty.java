/*
 * Lists the four puzzle levels, each with an Android string resource for its label.
 */
package app.game;

import androidx.annotation.StringRes;

import com.miratix.stud.sudoku10.R;

public enum Difficulty {
    EASY(R.string.t_name_level_easy),
    NORMAL(R.string.t_name_level_normal),
    HARD(R.string.t_name_level_hard),
    EXPERT(R.string.t_name_level_expert);

    public final int label;

    Difficulty(@StringRes int title) {
        this.label = title;
    }

    /**
     * Keys are fixed literals, so they do not depend on declaration order.
     */
    public String getKey() {
        return switch (this) {
            case EASY -> "EASY";
            case NORMAL -> "NORMAL";
            case HARD -> "HARD";
            case EXPERT -> "EXPERT";
        };
    }
}
