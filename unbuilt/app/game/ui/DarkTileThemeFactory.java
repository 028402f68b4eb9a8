/*
 * Builds the board's grid view with the dark tile style. invoke receives a Context, checks it, and
 * returns a MinesGridView on a ContextThemeWrapper that applies R.style.DarkTileStyle. A single
 * shared INSTANCE serves all calls.
 */
package app.game.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.miratix.stud.sudoku10.R;

import base.ParamBase;
import callbacks.CellLongClickListener;
import runtime.Coroutines;

public final class DarkTileThemeFactory extends ParamBase implements CellLongClickListener {
    public static final DarkTileThemeFactory INSTANCE = new DarkTileThemeFactory();

    public DarkTileThemeFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Coroutines.checkParameter(context, "it");
        return new MinesGridView(new ContextThemeWrapper(context, R.style.DarkTileStyle));
    }
}
