/*
 * Shared singletons: a PendingTask, which TaskCompletionSource uses, and a DirectExecutor.
 */
package app.tasks;

import app.executor.PendingTask;

public abstract class TaskExecutors {
    public static final PendingTask completedTask = new PendingTask();
    public static final DirectExecutor directExecutor = new DirectExecutor();
}
