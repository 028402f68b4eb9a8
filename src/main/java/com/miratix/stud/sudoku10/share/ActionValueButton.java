package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import c3.t_2;

import com.miratix.stud.sudoku10.R;
import com.google.android.gms.internal.ads.fu;

import j.f_2;

import kb.r0_2;

import widget.ActionButtonHost;

public final class ActionValueButton extends AppCompatButton implements ActionButtonHost {
    @Override
    public void setId(int id) {
        // The label is looked up from the settings symbols by id. Edit mode skips the lookup.
        if (!isInEditMode()) {
            setText(fu.F().getSettings().valueSymbols.symbolFor(Integer.valueOf(id)));
        }
        // The text is set before the id is stored.
        super.setId(id);
    }

    @Override
    public ActionValueButton getView() {
        return this;
    }

    public ActionValueButton(Context context, AttributeSet attributeSet) {
        super(new f_2(context, R.style.ButtonValueStyle), attributeSet, 0);
        r0_2.u(context, "context");
        // Both branches request uniform autosize from 5 to 30 in steps of 1. Unit 2 is
        // COMPLEX_UNIT_SP.
        if (Build.VERSION.SDK_INT >= 27) {
            t_2.f(this, 5, 30, 1, 2);
        } else {
            setAutoSizeTextTypeUniformWithConfiguration(5, 30, 1, 2);
        }
    }

}
