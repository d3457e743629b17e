// Stand-in for the maker's thread-pool library: a one-shot task that can be cancelled by its name.
package named;

import executor.ScheduledTask;

public class NamedScheduledTask<V> extends ScheduledTask<V> {
    private final String name;

    public NamedScheduledTask(Runnable runnable, long deadlineNanos, String name, boolean cancellable) {
        super(runnable, deadlineNanos, cancellable);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
