// Stand-in for the maker's thread-pool library: a runnable told of the task it runs in before the
// task is dispatched.
package task;

public interface TaskAware {
    void setTask(Task<?> task);
}
