/*
 * Maps a result to a follow-on TaskImpl; TaskRelay keeps one in mode 4.
 */
package app.tasks;

public interface TaskContinuation {
    TaskImpl then(Object result);
}
