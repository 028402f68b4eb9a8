/*
 * Click handler that does nothing, used as the progress snackbar's close action.
 */
package app.game.ui2;

import android.view.View;

public final class NoOpClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
