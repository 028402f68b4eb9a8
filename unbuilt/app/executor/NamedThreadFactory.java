/*
 * Makes named threads: it wraps each runnable together with this factory, hands the wrapper to the
 * delegate factory and renames the resulting thread. The handler and the background flag are only
 * stored here; the wrapper is given this factory.
 */
package app.executor;

import androidx.appcompat.widget.j_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threads.DefaultThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter;

    public final ThreadFactory delegate;

    public final String prefix;

    public final ErrorHandler exceptionHandler;

    public final boolean background;


    public NamedThreadFactory(
            DefaultThreadFactory delegate,
            String prefix,
            boolean background
    )
 {
        this.threadCounter = new AtomicInteger();
        // Always the shared default, since the constructor takes no handler.
        ErrorHandler exceptionHandler1 = ErrorHandler.DEFAULT;
        this.delegate = delegate;
        this.prefix = prefix;
        this.exceptionHandler = exceptionHandler1;
        this.background = background;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Runnable result = new j_2(
            this, 10, runnable);
        Thread result2 = delegate.newThread(result);
        // getAndIncrement keeps names unique across threads; the prefix "disk" gives
        // glide-disk-thread-0, then glide-disk-thread-1.
        result2.setName("glide-" + prefix + "-thread-" + threadCounter.getAndIncrement());
        return result2;
    }
}
