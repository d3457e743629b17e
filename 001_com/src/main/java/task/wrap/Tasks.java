/*
 * Wraps a plain value in a Task through TaskFactory.of.
 */
package task.wrap;

import task.Task;
import task.TaskFactory;

public class Tasks {
    private static final TaskDelegate delegate = new TaskDelegate();

    public static <T> Task<T> wrap(T value) {
        return TaskFactory.of(value);
    }
}
