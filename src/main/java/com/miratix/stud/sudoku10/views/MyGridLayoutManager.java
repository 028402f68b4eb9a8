package com.miratix.stud.sudoku10.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class MyGridLayoutManager extends GridLayoutManager {
    @Override
    public final void scrollToPosition(int i) {
        // Always 50, whatever the argument. Only the position follows i.
        scrollToPositionWithOffset(i, 50);
    }

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
