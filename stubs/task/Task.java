// Stand-in for the maker's thread-pool library: a unit of work with its start time (System.nanoTime
// based), its period (0 runs once; above 0 at a fixed rate, below 0 with a fixed delay between
// runs) and, for a named task, the name it can be cancelled by.
package task;

public interface Task<V> extends Runnable {
    long getDeadlineNanos();

    long getPeriodNanos();

    String getName();

    boolean isCancellable();
}
