/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call to it unchanged, toString
 * included, so callers hold only the ExecutorService type while the pool runs the work.
 * Submission, shutdown and termination all act on the wrapped pool, so shutting down this wrapper
 * shuts down the pool itself.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {

    /**
     * Static and volatile, so one value is shared by every instance and writes to it are visible
     * across threads.
     */
    public static volatile int poolCounter;
    /**
     * Ten seconds expressed in milliseconds, that is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);

    /**
     * Typed as ExecutorService although the constructor only accepts a ThreadPoolExecutor.
     */
    public final ExecutorService delegate;

    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;

    }


    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public List invokeAll(Collection tasks)
            throws InterruptedException {
        // Blocks until every task has finished, then returns their futures in the order the
        // collection iterates.
        return delegate.invokeAll(tasks);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public List invokeAll(
            Collection tasks,
            long timeout,
            TimeUnit unit
    ) throws InterruptedException {
        // On timeout the unfinished tasks are cancelled, and their futures are still returned.
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List shutdownNow() {
        // Returns the tasks that were queued but had never started.
        return delegate.shutdownNow();
    }

    @Override
    public Future submit(Callable task) {
        return delegate.submit(task);
    }

    @Override
    public Future submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public Object invokeAny(Collection tasks)
            throws InterruptedException, ExecutionException {
        // Returns the result of one task that finished without throwing, and the rest are
        // cancelled.
        return delegate.invokeAny(tasks);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override
    public Object invokeAny(Collection tasks, long timeout,
    TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }
}
