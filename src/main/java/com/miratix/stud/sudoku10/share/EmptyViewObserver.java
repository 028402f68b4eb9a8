/*
 * Keeps a list and its empty view in step. On any full change, insert or remove, it recounts the
 * adapter and shows exactly one of the two views.
 */
package com.miratix.stud.sudoku10.share;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a RecyclerViewWithEmpty's empty view, and hides the list, while its adapter has no rows
 * (or there is no adapter); the other way round otherwise.
 */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerViewWithEmpty list;

    public EmptyViewObserver(RecyclerViewWithEmpty list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        View emptyView = list.emptyView;
        // With no empty view set, neither view's visibility is touched.
        if (emptyView == null) {
            return;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Range inserts and removes recount from scratch; item changes and moves do not call
     * onChanged, since they leave the count unchanged.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
