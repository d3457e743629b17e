package app.thread;

import task.TaskHandle;

/**
 * Thread executor interface.
 */
public interface ThreadExecutor {

    /** Post a named runnable. */
    TaskHandle<?> post(Runnable runnable, String name);

    /**
     * ThreadPoolManager dispatches this unnamed, at zero delay, through dispatchFront.
     */
    TaskHandle<?> postAtFront(Runnable runnable);

    /** Post a delayed runnable. */
    TaskHandle<?> postDelayed(Runnable runnable, long delayMs);

    /** Post a named runnable with delay. */
    TaskHandle<?> postDelayedNamed(Runnable runnable, long delayMs, String name);

    /** Cancel a scheduled task by name. */
    boolean cancel(String name);

    /** Post a named runnable. */
    TaskHandle<?> postNamed(Runnable runnable, String name);

    /**
     * ThreadPoolManager treats this like post, with the dispatch flag set to true.
     */
    TaskHandle<?> postTagged(Runnable runnable, String name);

    /** Check if the executor has been shut down. */
    boolean isShutdown();

    /**
     * ThreadPoolManager sends the idle variants through dispatchIdle. Only postIdleFront passes
     * true.
     */
    TaskHandle<?> postIdle(Runnable runnable);

    /** Execute a Runnable. */
    TaskHandle<?> execute(Runnable runnable);

    /**
     * ThreadPoolManager routes this through dispatchSubmitted instead of dispatch.
     */
    TaskHandle<?> submit(Runnable runnable);

    /** Schedule with an initial delay and a period. */
    TaskHandle<?> scheduleAtFixedRate(Runnable runnable, long initialDelayMs, long periodMs);

    /** Schedule with an initial delay and a period. */
    TaskHandle<?> scheduleRepeating(Runnable runnable, long initialDelayMs, long periodMs);

    TaskHandle<?> postIdleDelayed(Runnable runnable, long delayMs);

    TaskHandle<?> postIdleFront(Runnable runnable);
}
