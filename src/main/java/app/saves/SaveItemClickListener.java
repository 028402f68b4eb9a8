/*
 * Reports clicks on a save row to the adapter's callback, passing the save at the holder's current
 * position and a flag: false for a row click, true for a delete click. The argument order of the
 * constructor picks the mode, so swapping the arguments changes the flag the callback gets.
 */
package app.saves;

import android.view.View;

public final class SaveItemClickListener implements View.OnClickListener {
    // 0 reports a row click (false), any other mode a delete click (true).
    public final int mode;
    public final SaveItemViewHolder holder;
    public final SaveListAdapter adapter;

    /**
     * Holder-first order sets mode 1, the delete-button form.
     */
    public SaveItemClickListener(SaveItemViewHolder holder, SaveListAdapter adapter) {
        mode = 1;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                adapter.listener.invoke(adapter.items.get(holder.getAdapterPosition()), Boolean.FALSE);
                return;
            default:
                // The position is read at click time rather than at binding, so it follows the row
                // if it has moved.
                int pos = holder.getAdapterPosition();
                adapter.listener.invoke(adapter.items.get(pos), Boolean.TRUE);
                return;
        }
    }

    /**
     * Adapter-first order sets mode 0, the whole-row form.
     */
    public SaveItemClickListener(SaveListAdapter adapter, SaveItemViewHolder holder) {
        mode = 0;
        this.adapter = adapter;
        this.holder = holder;
    }
}
