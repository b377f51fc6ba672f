/*
 * Callback given a task's result; TaskDispatcher and TaskRelay implement it.
 */
package app.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
