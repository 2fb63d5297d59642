/*
 * Runs each submitted runnable synchronously on the calling thread, before execute returns.
 */
package tasks.internal;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override public void execute(Runnable runnable) {
        runnable.run();
    }
}
