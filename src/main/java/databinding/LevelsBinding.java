/*
 * Holds the four difficulty buttons and one text view of the adventure levels page, as passed in;
 * nothing is looked up or checked here.
 */
package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The level buttons of the Adventures page (view_adventure_levels). */
public final class LevelsBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView btEasy;
    public final AppCompatImageView btExpert;
    public final AppCompatImageView btHard;
    public final AppCompatImageView btNormal;
    public final TextView textView2;

    /**
     * Parameters come in alphabetical order, easy, expert, hard, normal, not difficulty order; all
     * four share a type, so a swap compiles.
     */
    public LevelsBinding(ConstraintLayout root, AppCompatImageView btEasy, AppCompatImageView btExpert,
                         AppCompatImageView btHard, AppCompatImageView btNormal, TextView textView2) {
        this.root = root;
        this.btEasy = btEasy;
        this.btExpert = btExpert;
        this.btHard = btHard;
        this.btNormal = btNormal;
        this.textView2 = textView2;
    }
}
