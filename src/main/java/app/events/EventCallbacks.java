package app.events;

import region.RegionListener;

/** Digit pad callbacks of a game. */
public interface EventCallbacks extends RegionListener {
    /** remaining = how many of digit are still to place. */
    void onDigitCountChange(int digit, int remaining);
}
