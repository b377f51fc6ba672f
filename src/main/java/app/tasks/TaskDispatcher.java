/*
 * Listener that forwards events into its own TaskImpl: cancellation cancels it, failure sets the
 * exception, and success offers the result with trySetResult. Completion is not handled inline; it
 * posts a RunnableTask carrying this dispatcher and the task to the executor.
 */
package app.tasks;

import app.runnable.RunnableTask;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int mode;
    public final Executor executor;
    public final TaskFunction function;
    public final TaskImpl task;

    public TaskDispatcher(Executor executor, TaskFunction taskFunction, TaskImpl taskImpl, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.function = taskFunction;
        this.task = taskImpl;
    }

    @Override
    public final void onCanceled() {
        this.task.cancel();
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 0 posts runnable kind 4; every other mode posts kind 5.
        switch (this.mode) {
            case 0:
                this.executor.execute(new RunnableTask(4, this, task, false));
                return;
            default:
                this.executor.execute(new RunnableTask(5, this, task, false));
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.trySetResult(result);
    }
}
