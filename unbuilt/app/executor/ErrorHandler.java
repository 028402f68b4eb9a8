/*
 * Declares a single callback that receives a Throwable, with a shared constant that serves as the
 * default.
 */
package app.executor;

import com.google.android.gms.internal.ads.fu;

public interface ErrorHandler {
    fu DEFAULT =
            new fu(8);


    void handle(Throwable t);
}
