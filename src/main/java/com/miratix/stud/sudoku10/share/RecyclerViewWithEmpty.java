package com.miratix.stud.sudoku10.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.a1_2;

import support.Coroutines;

public final class RecyclerViewWithEmpty extends RecyclerView {

    public final a1_2 adapterObserver = new a1_2(this, 1);

    public View emptyView;

    public RecyclerViewWithEmpty(Context context, AttributeSet attributeSet) {
        Coroutines.checkNotNullParameter(context, "context");
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the old adapter first. Its changes then stop reaching this view, and the
        // observer is never registered on two adapters.
        Adapter adapter2 = getAdapter();
        a1_2 emptyViewObserver = this.adapterObserver;
        if (adapter2 != null) {
            adapter2.mObservable.unregisterObserver(emptyViewObserver);
        }
        super.setAdapter(adapter);
        Adapter adapter3 = getAdapter();
        if (adapter3 != null) {
            adapter3.mObservable.registerObserver(emptyViewObserver);
        }
        // Invoked after every switch, including a switch to a null adapter, without waiting for a
        // change event.
        emptyViewObserver.a();
    }

    public final void setEmptyView(View view) {
        Coroutines.checkNotNullParameter(view, "view");
        this.emptyView = view;
    }
}
