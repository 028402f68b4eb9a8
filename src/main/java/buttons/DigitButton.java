/*
 * Makes a badge-wrapped pad button act as one button. The id, enabled state and activated state
 * set on the wrapper are copied to the inner action button. getView hands that inner view to
 * ActionButtonHost users, so they read the digit and the click target from it and not from the
 * wrapper.
 */
package buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.ActionValueButton;

import app.ui.theme.BadgeLayout;
import widget.ActionButtonHost;

/**
 * A digit of the pad: an ActionValueButton with a badge (how many of the digit remain). The id
 * (the digit), clicks and state go to the inner button, so listeners read them from it.
 */
public final class DigitButton extends BadgeLayout implements ActionButtonHost {

    public DigitButton(Context context) {
        this(context, null);
    }

    public DigitButton(Context context, AttributeSet attrs) {
        // Every DigitButton gets BadgeButtonActionStyle layered over the caller's theme, whatever
        // theme the parent uses.
        super(new ContextThemeWrapper(context, R.style.BadgeButtonActionStyle), attrs);
    }

    @Override
    public View createActionButton(ContextThemeWrapper context, AttributeSet attrs) {
        // attrs are not passed on, so XML attributes apply to the layout and not to the inner
        // button.
        ActionValueButton button = new ActionValueButton(context, null);
        button.setGravity(android.view.Gravity.CENTER);
        return button;
    }

    @Override
    public View getView() {
        return getActionButton();
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        // BadgeLayout's constructor calls setId before the button exists only if a layout sets it.
        if (getActionButton() != null) {
            getActionButton().setId(id);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // This relies on the inner button already existing; setId is the only override that checks
        // for it.
        getActionButton().setEnabled(enabled);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        getActionButton().setActivated(activated);
    }
}
