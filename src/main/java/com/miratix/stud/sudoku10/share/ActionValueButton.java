/*
 * Text button with the value style whose label is derived from its id and whose text auto-sizes to
 * fit.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import androidx.core.widget.TextViewCompat;

import com.miratix.stud.sudoku10.R;
import com.miratix.stud.sudoku10.share.App;

import androidx.appcompat.view.ContextThemeWrapper;

import widget.ActionButtonHost;

public final class ActionValueButton extends AppCompatButton implements ActionButtonHost {
    @Override
    public void setId(int id) {
        if (!isInEditMode()) {
            // The label comes from the input mode's formatting of the id, so setId(3) shows
            // whatever that formatter makes of 3; layout previews skip this step.
            setText(App.Companion.getAppService().getCache().inputMode.format(Integer.valueOf(id)));
        }
        super.setId(id);
    }

    @Override
    public ActionValueButton getView() {
        return this;
    }

    public ActionValueButton(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, R.style.ButtonValueStyle), attributeSet, 0);
        if (Build.VERSION.SDK_INT >= 27) {
            // Uniform auto-size from 5 to 30 in steps of 1, unit 2 being scaled pixels.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 5, 30, 1, 2);
        } else {
            setAutoSizeTextTypeUniformWithConfiguration(5, 30, 1, 2);
        }
    }

}
