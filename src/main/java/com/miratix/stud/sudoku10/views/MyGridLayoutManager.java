package com.miratix.stud.sudoku10.views;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.y_2;

public final class MyGridLayoutManager extends GridLayoutManager {
    @Override
    public final void k0(int i) {
        this.x = i;
        // Always 50, whatever the argument. Only x follows i.
        this.y = 50;
        y_2 anchorInfo = this.A;
        if (anchorInfo != null) {
            anchorInfo.B = -1;
        }
        i0();
    }

    protected MyGridLayoutManager() {
        super(0);
    }
}
