/*
 * Timer that posts its TickRunnable to a main-looper Handler while running and reports elapsed
 * whole seconds to a listener after each running or elapsed change.
 */
package game;

import android.os.Handler;
import android.os.Looper;

import app.dialogs.SelectorFunction;
import functions.CellLongClickListener;
import runnables.TickRunnable;
import app.game.ui.GridModelSetter;

public final class HandlerTimer implements Timer {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TickRunnable tickRunnable = new TickRunnable(23, this);
    /**
     * Default listener until setListener replaces it; GameViewModel installs its GridModelSetter
     * through GameLogic.
     */
    public CellLongClickListener listener = SelectorFunction.finishedSelector;
    public boolean running;
    public long startTimeMillis = System.currentTimeMillis();
    public long elapsedMillis;


    @Override
    public final void setListener(GridModelSetter l) {
        this.listener = l;
    }

    @Override
    public final long getElapsedSeconds() {
        // Integer division drops partial seconds, so 2999 ms reads as 2.
        return this.elapsedMillis / 1000;
    }


    @Override
    public final void setRunning(boolean running) {

        // Only a real change posts or removes the runnable, so repeated setRunning(true) calls
        // never post it twice.
        if (this.running != running) {
            Handler h  = this.handler;
            TickRunnable rr = this.tickRunnable;
            if (running) {
                h.post((Runnable) rr);
                // Starting again resets startTimeMillis to the current moment.
                this.startTimeMillis = System.currentTimeMillis();
            }
            if (!running) {
                h.removeCallbacks((Runnable) rr);
            }
        }
        this.running = running;
        // The listener is notified even when the running state did not change.
        this.listener.invoke(this.getElapsedSeconds());
    }

@Override
    public final boolean isRunning() {
        return this.running;
    }

@Override
    public final void setElapsed(long elapsed) {
        // Seconds become milliseconds, so 42 becomes 42000, and the start time is reset to now.
        long timeMillis = elapsed * 1000L;
        this.startTimeMillis = System.currentTimeMillis();
        this.elapsedMillis = timeMillis;
        this.listener.invoke(timeMillis / 1000L);
    }


}
