/*
 * A RecyclerView that keeps one EmptyViewObserver registered on whichever adapter is current, and
 * holds a view set through setEmptyView. setAdapter moves the observer from the old adapter to the
 * new one.
 */
package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewWithEmpty extends RecyclerView {

    public final EmptyViewObserver adapterObserver = new EmptyViewObserver(this);

    public View emptyView;

    public RecyclerViewWithEmpty(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter adapter2 = getAdapter();
        EmptyViewObserver emptyViewObserver = this.adapterObserver;
        if (adapter2 != null) {
            // Unregistering first stops the replaced adapter from notifying this view after the
            // swap.
            adapter2.unregisterAdapterDataObserver(emptyViewObserver);
        }
        super.setAdapter(adapter);
        Adapter adapter3 = getAdapter();
        if (adapter3 != null) {
            adapter3.registerAdapterDataObserver(emptyViewObserver);
        }
        // Registering does not fire the observer, so it is called once by hand; this also runs
        // when the new adapter is null.
        emptyViewObserver.onChanged();
    }

    public final void setEmptyView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.emptyView = view;
    }
}
