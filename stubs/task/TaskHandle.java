// Stand-in for the maker's thread-pool library: the handle of a dispatched task.
package task;

import java.util.concurrent.Future;

public final class TaskHandle<V> {
    private final Task<V> task;
    private final Future<?> future;

    public TaskHandle(Task<V> task, Future<?> future) {
        this.task = task;
        this.future = future;
    }

    /** A task made not cancellable runs on; otherwise one not yet started never starts. */
    public boolean cancel() {
        return task.isCancellable() && future.cancel(false);
    }

    /** As cancel(), and a started task is interrupted when asked to. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return task.isCancellable() && future.cancel(mayInterruptIfRunning);
    }
}
