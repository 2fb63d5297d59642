/*
 * Callback that a ListenerQueue hands its dispatched Task to.
 */
package tasks.internal;

public interface Listener<TResult> {
    void onComplete(Task<TResult> task);
}
