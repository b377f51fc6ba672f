/*
 * Callback given the finished task; TaskDispatcher and TaskRelay implement it.
 */
package app.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
