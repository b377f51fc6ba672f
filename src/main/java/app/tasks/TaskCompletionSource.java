/*
 * Owns one TaskImpl and completes it from the producer side, through setResult, trySetResult or
 * trySetException.
 */
package app.tasks;

import app.executor.PendingTask;
import app.network.SessionSource;

public final class TaskCompletionSource {
    public final TaskImpl task;

    public TaskCompletionSource() {
        this.task = new TaskImpl();
    }

    /**
     * Besides creating its own task, this registers a success listener on the given source's task,
     * run with TaskExecutors.completedTask. That listener wraps this object in two SessionSource
     * layers of kinds 15 and 13.
     */
    public TaskCompletionSource(SessionSource sessionSource) {
        this.task = new TaskImpl();
        SessionSource innerSource = new SessionSource(this, 15);
        SessionSource outerSource = new SessionSource(innerSource, 13);
        PendingTask pendingTask = TaskExecutors.completedTask;
        TaskImpl taskImpl = (TaskImpl) sessionSource.task;
        taskImpl.addOnSuccessListener(pendingTask, outerSource);
    }

    public final void trySetResult(Object result) {
        this.task.trySetResult(result);
    }

    /**
     * Only the first completion wins. Under the task lock, an already complete task makes this
     * return false and leaves the task unchanged. Otherwise the exception is stored, the queued
     * listeners are flushed after the lock is released, and true is returned.
     */
    public final boolean trySetException(Exception exc) {
        TaskImpl taskImpl = this.task;
        X1.o_2.f(exc, "Exception must not be null");
        Object lock = taskImpl.lock;
        synchronized (lock) {
            if (taskImpl.complete) {
                return false;
            }
            taskImpl.complete = true;
            taskImpl.exception = exc;
        }
        taskImpl.listenerQueue.flush(taskImpl);
        return true;
    }

    public final void setResult(Object result) {
        this.task.setResult(result);
    }
}
