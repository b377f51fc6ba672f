/*
 * Derives a value from a finished task; apply may throw IOException.
 */
package app.tasks;

import java.io.IOException;

public interface TaskFunction {
    Object apply(Task task) throws IOException;
}
