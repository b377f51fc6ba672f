/*
 * Adapts one kind of task listener to completion events, with the kind fixed by the constructor
 * used. The kinds are 0 canceled listener, 1 completion listener, 2 failure listener, 3 success
 * listener, and 4 continuation with a target TaskImpl. onComplete routes by mode: modes 0 and 2
 * call their listener on the calling thread while holding the lock, and the others post a
 * RunnableTask to the executor. onCanceled, onFailure and onSuccess cast listener to TaskImpl, so
 * they apply to mode 4, where listener is the target task.
 */
package app.tasks;

import app.runnable.RunnableTask;

import java.util.concurrent.Executor;

public final class TaskRelay implements OnCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int mode;
    public final Executor executor;
    // holds the continuation in mode 4, otherwise the monitor guarding the listener
    public final Object lock;
    /**
     * The wrapped listener for modes 0 to 3, or the target TaskImpl for mode 4; its null checks
     * happen under lock.
     */
    public final Object listener;

    public TaskRelay(Executor executor, TaskContinuation continuation, TaskImpl taskImpl) {
        this.mode = 4;
        this.executor = executor;
        this.lock = continuation;
        this.listener = taskImpl;
    }

    public TaskRelay(DirectExecutor directExecutor, OnFailureListener onFailureListener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = directExecutor;
        this.listener = onFailureListener;
    }

    public TaskRelay(Executor executor, TaskCompletionListener taskCompletionListener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskCompletionListener;
    }

    /**
     * Acts only for a task that neither succeeded nor was canceled, so a canceled task never
     * reaches onFailure. The listener is checked for null again under the lock before its
     * exception is passed in.
     */
    private final void notifyFailure(Task task) {
        if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // the direct executor runs the callback inline
            synchronized (this.lock) {
                OnFailureListener failureListener = (OnFailureListener) this.listener;
                if (failureListener != null) {
                    Exception exception = task.getException();
                    X1.o_2.e(exception);
                    failureListener.onFailure(exception);
                }
            }
            return;
        }
    }

    @Override
    public final void onCanceled() {
        ((TaskImpl) this.listener).cancel();
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                // Only a canceled task notifies the listener; a successful or failed task returns
                // without calling it.
                if (((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if (this.listener == null) {
                            return;
                        }
                    }
                    // the direct executor runs the callback inline
                    synchronized (this.lock) {
                        OnCanceledListener canceledListener = (OnCanceledListener) this.listener;
                        if (canceledListener != null) {
                            canceledListener.onCanceled();
                        }
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                // Mode 1 posts runnable kind 6 whatever the task's outcome.
                this.executor.execute(new RunnableTask(6, this, task, false));
                return;
            case 2:
                notifyFailure(task);
                return;
            case 3:
                // Kind 7 is posted only for a successful task with a non-null listener; failures
                // are dropped here.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new RunnableTask(7, this, task, false));
                }
                return;
            // Mode 4 and any unknown mode post kind 8.
            default:
                this.executor.execute(new RunnableTask(8, this, task, false));
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((TaskImpl) this.listener).setException(exc);
    }

    @Override
    public final void onSuccess(Object result) {
        ((TaskImpl) this.listener).trySetResult(result);
    }

    public TaskRelay(DirectExecutor directExecutor, OnCanceledListener onCanceledListener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = directExecutor;
        this.listener = onCanceledListener;
    }

    public TaskRelay(Executor executor, OnSuccessListener onSuccessListener) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }
}
