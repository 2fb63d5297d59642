/*
 * Queues listeners under one lock and hands a task to them, letting only one caller at a time
 * drain the queue while others keep adding listeners.
 */
package tasks.internal;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
    public final Object lock = new Object();
    @GuardedBy("lock") public Queue<Listener<TResult>> queue;
    @GuardedBy("lock") public boolean running;

    /**
     * Hands the task to each queued listener in turn, unless a dispatch is already in progress.
     */
    public final void dispatch(Task<TResult> task) {
        synchronized (lock) {
            if (queue == null || running) {
                return;
            }
            // Claims the drain, so a concurrent dispatch returns at once and this loop also calls
            // any listeners added meanwhile.
            running = true;
        }
        for (; ; ) {
            Listener<TResult> listener;
            synchronized (lock) {
                listener = queue.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Runs outside the lock, so other threads can enqueue during a listener call.
            listener.onComplete(task);
        }
    }

    public final void enqueue(Listener<TResult> listener) {
        synchronized (lock) {
            // Created lazily, so dispatch before the first enqueue is a no-op.
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }
}
