/*
 * Builds ScheduledTask objects from millisecond delays, each with an absolute deadline on the
 * System.nanoTime clock. Both factories compute the deadline through deadlineFor. They take the
 * cancellable flag from the runnable when it is a CancellableRunnable, defaulting to true.
 */
package schedule.util;

import executor.CancellableRunnable;
import executor.ScheduledTask;

import named.NamedScheduledTask;

import java.util.concurrent.TimeUnit;

public class ScheduleHelper {

    public static ScheduledTask<?> scheduleDelayed(Runnable runnable, long delayMillis, long periodMillis, boolean isFixedRate) {
        // isFixedRate selects the sign of the nanosecond period: 50 ms becomes -50000000 when true
        // and 50000000 when false.
        var key = new ScheduledTask(
                runnable,
                deadlineFor(delayMillis, TimeUnit.MILLISECONDS),
                isFixedRate ? -TimeUnit.NANOSECONDS.convert(periodMillis, TimeUnit.MILLISECONDS) : TimeUnit.NANOSECONDS.convert(periodMillis, TimeUnit.MILLISECONDS),
                isCancellable(runnable)
        );
        return key;
    }


    public static ScheduledTask<?> scheduleNamed(Runnable runnable, long delayMilli, String name) {
        if (name == null || name.isEmpty()) {
            // A null or empty name yields a plain unnamed task.
            return new ScheduledTask<>(runnable, deadlineFor(delayMilli, TimeUnit.MILLISECONDS), isCancellable(runnable));
        }
        return new NamedScheduledTask<>(runnable, deadlineFor(delayMilli, TimeUnit.MILLISECONDS), name, isCancellable(runnable));
    }

    private static boolean isCancellable(Object runnable) {
        if (runnable instanceof CancellableRunnable) {
            return ((CancellableRunnable) runnable).isCancellable();
        }
        return true;
    }

    // Caps the delay so that adding it to the current time cannot overflow.
    private static long nanosFromNow(long nanos) {
        return System.nanoTime() + (nanos >= Long.MAX_VALUE >> 1 ? (Long.MAX_VALUE >> 1) : nanos);
    }

    private static long deadlineFor(long delay, TimeUnit units) {
        // Negative delays are clamped to 0, so -5 ms gives a deadline of now; a null unit also
        // gives now.
        return units == null ? System.nanoTime() : nanosFromNow(units.toNanos(delay < 0 ? 0 : delay));
    }
}
