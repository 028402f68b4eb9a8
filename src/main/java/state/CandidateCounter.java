/*
 * Counts seconds on the main thread with a Runnable that reposts itself.
 */
package state;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The game timer: counts seconds while enabled and tells listener each new value. */
public final class CandidateCounter {
    public int value;
    public Function1 listener = v -> Unit.INSTANCE;
    private boolean enabled;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (enabled) {
                value++;
                listener.invoke(value);
                // It reposts only while enabled, so turning the counter off ends the chain.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        // Removing first means that turning it off and on quickly never leaves two ticks queued.
        // Since value is never reset, counting resumes from where it stopped, one second after
        // enabling.
        handler.removeCallbacks(tick);
        if (enabled) {
            handler.postDelayed(tick, 1000L);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
