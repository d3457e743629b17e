// Stand-in for the maker's thread-pool library: tasks made from plain values. A value is already
// there, so its task is due at once, runs once and has nothing left to compute.
package task;

import executor.ScheduledTask;

public final class TaskFactory {
    private TaskFactory() {
    }

    public static <T> Task<T> of(T value) {
        return new ScheduledTask<>(() -> { }, System.nanoTime(), false);
    }
}
