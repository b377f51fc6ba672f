/*
 * IllegalStateException built from a message and a cause, with a constant DEFAULT_CODE of zero.
 */
package app.tasks;

public final class TaskStateException extends IllegalStateException {
    public static final int DEFAULT_CODE;

    public TaskStateException(String message, Throwable cause) {
        super(message, cause);
    }

    static {
        DEFAULT_CODE = 0;
    }
}
