/*
 * Tests ListenerQueue and DirectExecutor. Each enqueued listener gets the dispatched task once and
 * in order, and that includes listeners added mid-drain. A nested dispatch returns at once, and
 * DirectExecutor runs work inline and lets exceptions through.
 */
package tasks.internal;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TasksTest {
    /**
     * Listeners check with assertSame that they get exactly this instance.
     */
    private final Task<String> task = new Task<String>() {};
    private final ListenerQueue<String> queue = new ListenerQueue<>();
    private final List<String> calls = new ArrayList<>();

    private Listener<String> record(String name) {
        return t -> {
            assertSame(task, t);
            calls.add(name);
        };
    }

    @Test public void dispatchHandsTheTaskToEachListenerOnceInOrder() {
        queue.enqueue(record("a"));
        queue.enqueue(record("b"));
        queue.dispatch(task);
        // The queue is empty after the first drain, so a and b do not run again.
        queue.dispatch(task);
        queue.enqueue(record("c"));
        queue.dispatch(task);
        assertEquals(asList("a", "b", "c"), calls);
    }

    @Test public void listenerEnqueuedDuringTheDrainRunsInTheSameDrain() {
        queue.enqueue(t -> queue.enqueue(record("b")));
        queue.dispatch(task);
        assertEquals(asList("b"), calls);
    }

    @Test public void dispatchFromInsideAListenerReturnsAtOnce() {
        queue.enqueue(t -> {
            // If this nested dispatch drained the queue, b would be recorded before a.
            queue.dispatch(task);
            calls.add("a");
        });
        queue.enqueue(record("b"));
        queue.dispatch(task);
        assertEquals(asList("a", "b"), calls);
    }

    @Test public void dispatchWithNothingQueuedDoesNothing() {
        queue.dispatch(task);
        queue.enqueue(record("a"));
        queue.dispatch(task);
        assertEquals(asList("a"), calls);
    }

    @Test public void directExecutorRunsOnTheCallersThreadAndRethrows() {
        DirectExecutor executor = new DirectExecutor();
        Thread[] ran = new Thread[1];
        executor.execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
        IllegalStateException thrown = new IllegalStateException();
        // assertThrows returns the thrown exception, so assertSame proves it comes out unwrapped.
        assertSame(thrown, assertThrows(IllegalStateException.class, () -> executor.execute(() -> { throw thrown; })));
    }
}
