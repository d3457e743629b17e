/*
 * Implements both ThreadExecutor and CounterSource on top of one TaskDispatcher built from the
 * config. init creates the single instance and publishes it as DEFAULT_EXECUTOR and
 * DEFAULT_COUNTERS; ThreadModuleBoot's AsyncTask executor replacement forwards to
 * DEFAULT_EXECUTOR. Every public post or schedule method rejects a null runnable and then runs the
 * same two-step chain. First, ScheduleHelper wraps the runnable into a Task and hands that Task
 * back to TaskAware runnables. Second, the Task goes to one of four dispatcher entry points
 * (dispatch, dispatchSubmitted, dispatchFront or dispatchIdle) together with a boolean flag.
 * Counters come from the global ThreadStats instance, not from this object.
 */
package app.thread;

import android.content.Context;

import chain.Chain;
import chain.Mapper;
import dispatch.TaskDispatcher;
import registry.NamedTask;
import schedule.util.ScheduleHelper;
import stats.ThreadStats;
import task.Task;
import task.TaskAware;
import task.TaskHandle;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unified thread pool manager.
 *
 * Static factory: ThreadPoolManager.init(Context, ThreadConfig)
 */
public class ThreadPoolManager implements ThreadExecutor, CounterSource {
    /**
     * Both defaults are null until init runs, so reading them before ThreadModuleBoot.init yields
     * null.
     */
    public static ThreadExecutor DEFAULT_EXECUTOR;
    public static CounterSource DEFAULT_COUNTERS;
    private ThreadConfig config;
    private final TaskDispatcher scheduler;
    private AtomicBoolean shutdown = new AtomicBoolean(false);

    private ThreadPoolManager(ThreadConfig cfg) {
        this.config = cfg;
        this.scheduler = new TaskDispatcher(cfg);
    }

    /**
     * Synchronized on the class, so concurrent calls publish their managers one at a time. A later
     * call replaces both defaults with a new manager that has its own dispatcher.
     */
    synchronized static void init(Context context, ThreadConfig cfg) {
        ThreadPoolManager manager = new ThreadPoolManager(cfg);
        DEFAULT_EXECUTOR = manager;
        DEFAULT_COUNTERS = manager;
    }

    /**
     * Unnamed delay path. The chain first wraps the runnable with ScheduleHelper.scheduleNamed,
     * passing a null name, and then hands the Task to dispatch with the flag false. postDelayed
     * and execute use this path.
     */
    private TaskHandle<?> scheduleDelayed(final Runnable runnable, final long delay) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleNamed(task, delay, null);
                // This step precedes the dispatch mapper, so the runnable already holds its Task
                // by the time the dispatcher receives it.
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatch(handle, false);
            }
        }).get();
    }

    /**
     * Uses the same wrap step but passes the Task to dispatchSubmitted. submit reaches this method
     * through scheduleDelayedFront with a null name.
     */
    private TaskHandle<?> scheduleDelayedNamed(final Runnable runnable, final long delay, final String name) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleNamed(task, delay, name);
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatchSubmitted(handle, false);
            }
        }).get();
    }

    /**
     * Repeating path: ScheduleHelper.scheduleDelayed receives delay, period and fixedRate.
     * scheduleAtFixedRate passes fixedRate false, and scheduleRepeating passes true.
     */
    private TaskHandle<?> scheduleRepeatingFlag(final Runnable runnable, final long delay, final long period, final boolean fixedRate) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleDelayed(task, delay, period, fixedRate);
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatch(handle, false);
            }
        }).get();
    }

    /**
     * Front path through dispatchFront with the flag false. It backs postAtFront, postNamed,
     * scheduleFront and scheduleNamedFront.
     */
    private TaskHandle<?> scheduleNamed(final Runnable runnable, final long delay, final String name) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleNamed(task, delay, name);
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatchFront(handle, false);
            }
        }).get();
    }

    /**
     * Named path through dispatch with a caller-chosen flag: postTagged passes true, while post
     * and postDelayedNamed pass false.
     */
    private TaskHandle<?> scheduleNamedFlag(final Runnable runnable, final long delay, final String name, final boolean inner) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleNamed(task, delay, name);
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatch(handle, inner);
            }
        }).get();
    }

    /**
     * Idle path: the task is unnamed and goes to dispatchIdle. postIdle and postIdleDelayed pass
     * false, and postIdleFront passes true.
     */
    private TaskHandle<?> scheduleFlag(final Runnable runnable, final long delay, final boolean flag) {
        return Chain.of(runnable).map(new Mapper<Runnable, Task>() {
            @Override
            public Task apply(Runnable task) {
                Task handle = ScheduleHelper.scheduleNamed(task, delay, null);
                if (task instanceof TaskAware) {
                    ((TaskAware) task).setTask(handle);
                }
                return handle;
            }
        }).map(new Mapper<Task, TaskHandle<?>>() {
            @Override
            public TaskHandle<?> apply(Task handle) {
                return scheduler.dispatchIdle(handle, flag);
            }
        }).get();
    }

    @Override
    public Map<String, Integer> getCounters() {
        // Delegates to the global ThreadStats.instance, which ThreadModuleBoot.init assigns just
        // before it creates this manager.
        return ThreadStats.instance.getCounts();
    }

    @Override
    public TaskHandle<?> post(Runnable command, String label) {
        Objects.requireNonNull(command);
        // post(r, "L") becomes postDelayedNamed(r, 0, "L"), which means no delay, name "L", and
        // dispatch with the flag false.
        return postDelayedNamed(command, 0L, label);
    }

    @Override
    public TaskHandle<?> postNamed(Runnable command, String label) {
        Objects.requireNonNull(command);
        // Unlike post, this takes the front path through dispatchFront.
        return scheduleNamedFront(command, 0L, label);
    }

    @Override
    public TaskHandle<?> postAtFront(Runnable command) {
        Objects.requireNonNull(command);
        return scheduleFront(command, 0L);
    }

    @Override
    public TaskHandle<?> postTagged(Runnable command, String label) {
        Objects.requireNonNull(command);
        return scheduleNamedFlag(command, 0L, label, true);
    }

    @Override
    public TaskHandle<?> postDelayed(Runnable command, long delayMs) {
        Objects.requireNonNull(command);
        return scheduleDelayed(command, delayMs);
    }

    @Override
    public TaskHandle<?> postDelayedNamed(Runnable command, long delayMs, String label) {
        Objects.requireNonNull(command);
        return scheduleNamedFlag(command, delayMs, label, false);
    }

    @Override
    public TaskHandle<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period) {
        Objects.requireNonNull(command);
        return scheduleRepeatingFlag(command, initialDelay, period, false);
    }

    @Override
    public TaskHandle<?> execute(Runnable command) {
        Objects.requireNonNull(command);
        // execute(r) is postDelayed(r, 0): an unnamed task sent to dispatch with the flag false.
        return postDelayed(command, 0L);
    }

    @Override
    public TaskHandle<?> submit(Runnable command) {
        Objects.requireNonNull(command);
        // Differs from execute only in going through dispatchSubmitted.
        return scheduleDelayedFront(command, 0L);
    }

    @Override
    public TaskHandle<?> postIdle(Runnable command) {
        Objects.requireNonNull(command);
        return scheduleFlag(command, 0L, false);
    }

    @Override
    public TaskHandle<?> postIdleDelayed(Runnable command, long delayMs) {
        Objects.requireNonNull(command);
        return scheduleFlag(command, delayMs, false);
    }

    @Override
    public TaskHandle<?> postIdleFront(Runnable command) {
        Objects.requireNonNull(command);
        return scheduleFlag(command, 0L, true);
    }

    @Override
    public TaskHandle<?> scheduleRepeating(Runnable command, long initialDelay, long period) {
        Objects.requireNonNull(command);
        return scheduleRepeatingFlag(command, initialDelay, period, true);
    }

    public TaskHandle<?> scheduleFront(Runnable command, long delayMs) {
        Objects.requireNonNull(command);
        return scheduleNamed(command, delayMs, null);
    }

    public TaskHandle<?> scheduleNamedFront(Runnable command, long delayMs, String label) {
        Objects.requireNonNull(command);
        return scheduleNamed(command, delayMs, label);
    }

    public TaskHandle<?> scheduleDelayedFront(Runnable command, long delayMs) {
        Objects.requireNonNull(command);
        return scheduleDelayedNamed(command, delayMs, null);
    }

    @Override
    public boolean cancel(String name) {
        // A null name throws NullPointerException before any lookup.
        Objects.requireNonNull(name);
        // Looks up the task registered under this name. The method returns true whenever an entry
        // is found, whatever cancel did to the handle, and false when no entry exists.
        NamedTask info = NamedTask.find(name);
        if (info != null) {
            info.getHandle().cancel();
            return true;
        }
        return false;
    }

    @Override
    public boolean isShutdown() {
        return shutdown.get();
    }
}
