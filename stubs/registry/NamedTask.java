// Stand-in for the maker's thread-pool library: the dispatched tasks that have a name, found by
// it until they finish; a newer task of the same name takes the name over.
package registry;

import java.util.concurrent.ConcurrentHashMap;

import task.TaskHandle;

public final class NamedTask {
    private static final ConcurrentHashMap<String, NamedTask> TASKS = new ConcurrentHashMap<>();
    private final TaskHandle<?> handle;

    private NamedTask(TaskHandle<?> handle) {
        this.handle = handle;
    }

    public static NamedTask find(String name) {
        return TASKS.get(name);
    }

    public static NamedTask register(String name, TaskHandle<?> handle) {
        NamedTask task = new NamedTask(handle);
        TASKS.put(name, task);
        return task;
    }

    /** Forgets the name only while it still belongs to this task. */
    public void unregister(String name) {
        TASKS.remove(name, this);
    }

    public TaskHandle<?> getHandle() {
        return handle;
    }
}
