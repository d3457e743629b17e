// Stand-in for the maker's thread-pool library: runs tasks on one pool of worker threads, each at
// its deadline, repeating ones by their period. Front and submitted tasks go the same way as the
// others (the stand-in keeps no order among tasks due together); idle tasks are handed to the pool
// when the main thread's queue next falls idle. A named task can be cancelled by its name until it
// finishes.
package dispatch;

import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.thread.ThreadConfig;
import app.thread.ThreadLog;
import registry.NamedTask;
import stats.ThreadStats;
import task.Task;
import task.TaskHandle;

public final class TaskDispatcher {
    private static final String TAG = "ThreadPool.Dispatcher";
    private final ScheduledThreadPoolExecutor pool;

    public TaskDispatcher(final ThreadConfig config) {
        int cores = config.corePoolSize > 0 ? config.corePoolSize : Runtime.getRuntime().availableProcessors();
        final AtomicInteger count = new AtomicInteger();
        pool = new ScheduledThreadPoolExecutor(cores, r -> {
            Thread thread = new Thread(r, "ThreadPool#" + count.incrementAndGet());
            thread.setDaemon(true);
            if (config.priority >= Thread.MIN_PRIORITY && config.priority <= Thread.MAX_PRIORITY) {
                thread.setPriority(config.priority);
            }
            return thread;
        });
        pool.setRemoveOnCancelPolicy(true);
    }

    public TaskHandle<?> dispatch(Task<?> task, boolean tagged) {
        return schedule(task);
    }

    public TaskHandle<?> dispatchSubmitted(Task<?> task, boolean tagged) {
        return schedule(task);
    }

    public TaskHandle<?> dispatchFront(Task<?> task, boolean tagged) {
        return schedule(task);
    }

    /** front is true for a task meant to go before other idle ones; the stand-in keeps no such order. */
    public <V> TaskHandle<V> dispatchIdle(final Task<V> task, boolean front) {
        final AtomicReference<NamedTask> named = new AtomicReference<>();
        FutureTask<Void> waiting = new FutureTask<>(() -> {
            Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                pool.execute(() -> run(task, named));
                return false;
            });
            return null;
        });
        pool.schedule(waiting, delayNanos(task), TimeUnit.NANOSECONDS);
        return register(task, waiting, named);
    }

    private <V> TaskHandle<V> schedule(final Task<V> task) {
        final AtomicReference<NamedTask> named = new AtomicReference<>();
        Runnable body = () -> run(task, named);
        long delay = delayNanos(task);
        long period = task.getPeriodNanos();
        Future<?> future;
        if (period > 0) {
            future = pool.scheduleAtFixedRate(body, delay, period, TimeUnit.NANOSECONDS);
        } else if (period < 0) {
            future = pool.scheduleWithFixedDelay(body, delay, -period, TimeUnit.NANOSECONDS);
        } else {
            future = pool.schedule(body, delay, TimeUnit.NANOSECONDS);
        }
        return register(task, future, named);
    }

    private <V> TaskHandle<V> register(Task<V> task, Future<?> future, AtomicReference<NamedTask> named) {
        count("dispatched");
        TaskHandle<V> handle = new TaskHandle<>(task, future);
        String name = task.getName();
        if (name != null) {
            named.set(NamedTask.register(name, handle));
            // A one-shot task may have finished before its name was registered.
            if (task.getPeriodNanos() == 0 && future.isDone()) {
                named.get().unregister(name);
            }
        }
        return handle;
    }

    /** A failure is logged and counted; a repeating task goes on with its next run. */
    private void run(Task<?> task, AtomicReference<NamedTask> named) {
        try {
            task.run();
            count("done");
        } catch (Throwable t) {
            count("failed");
            ThreadLog.logger.error(TAG, "task %s failed: %s", task, t);
        } finally {
            NamedTask registered = named.get();
            if (registered != null && task.getPeriodNanos() == 0) {
                registered.unregister(task.getName());
            }
        }
    }

    private static long delayNanos(Task<?> task) {
        return Math.max(0L, task.getDeadlineNanos() - System.nanoTime());
    }

    private static void count(String event) {
        ThreadStats stats = ThreadStats.instance;
        if (stats != null) {
            stats.count(event);
        }
    }
}
