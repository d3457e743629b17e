// Stand-in for the maker's thread-pool library: an unnamed task due at a System.nanoTime deadline.
package executor;

import task.Task;

/**
 * An unnamed task: getName returns null, so the dispatcher never registers it for cancelling by
 * name.
 */
public class ScheduledTask<V> implements Task<V> {
    private final Runnable runnable;
    private final long deadlineNanos;
    private final long periodNanos;
    private final boolean cancellable;

    public ScheduledTask(Runnable runnable, long deadlineNanos, long periodNanos, boolean cancellable) {
        this.runnable = runnable;
        this.deadlineNanos = deadlineNanos;
        this.periodNanos = periodNanos;
        this.cancellable = cancellable;
    }

    public ScheduledTask(Runnable runnable, long deadlineNanos, boolean cancellable) {
        this(runnable, deadlineNanos, 0L, cancellable);
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public long getDeadlineNanos() {
        return deadlineNanos;
    }

    @Override
    public long getPeriodNanos() {
        return periodNanos;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isCancellable() {
        return cancellable;
    }

    @Override
    public String toString() {
        return String.valueOf(runnable);
    }
}
