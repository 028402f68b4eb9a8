/*
 * Shows the clear-data confirmation as a DialogFragment built from its own layout. onCreateView
 * inflates the view and gives the confirm button an ActionClickListener that holds this dialog and
 * the inflated view. The cancel button only dismisses.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.miratix.stud.sudoku10.R;

import app.game.ui2.ActionClickListener;

/**
 * Confirm dialog of the settings "Clear data" row: two check boxes (saved games; statistics and
 * adventure progress). Delete runs ActionClickListener kind 5, which launches the clearing
 * transactions for the ticked boxes and closes the dialog; Cancel only closes it.
 */
public final class ClearDataDialog extends DialogFragment {

    @Override
    public int getTheme() {
        return R.style.MyDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its window
        // itself.
        View view = inflater.inflate(R.layout.dialog_clear_data, container, false);
        view.findViewById(R.id.bt_clear_confirm).setOnClickListener(new ActionClickListener(this, 5, view));
        view.findViewById(R.id.bt_clear_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
