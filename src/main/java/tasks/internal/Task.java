package tasks.internal;

/** What a ListenerQueue hands to its listeners. */
public interface Task<TResult> {
}
