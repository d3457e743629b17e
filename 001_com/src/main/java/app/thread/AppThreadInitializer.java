/*
 * Supplies the thread module's boot hooks. installLoggers sends the module's log calls and task
 * events to Logger2, configure sizes the pool from the CPU count, and start logs the default
 * executor. Of the task records, only those marked slow are logged.
 */
package app.thread;

import app.log.Logger2;

/**
 * The app's set-up of the thread module: its log lines and traced events go to Logger2, and the
 * pool is sized by the device's CPU count.
 */
public final class AppThreadInitializer implements ThreadModuleBoot.ThreadInitializer {
    private static final String TAG = "WxIme.AppThreadInitializer";
    /**
     * Keep-alive of 30 000 ms that configure hands to the builder.
     */
    private static final long KEEP_ALIVE_MS = 30_000L;

    @Override
    public void installLoggers(ThreadModuleBoot.LoggerInstaller installer) {
        installer.setLogger(new ThreadLog.Logger2() {
            @Override
            public void error(String tag, String msg, Object... args) {
                // The format arguments are passed on as they came.
                Logger2.e(tag, msg, args);
            }

            @Override
            public void info(String tag, String msg, Object... args) {
                Logger2.i(tag, msg, args);
            }

            @Override
            public void warn(String tag, String msg, Object... args) {
                Logger2.w(tag, msg, args);
            }
        });
        installer.setTracer(new ThreadLog.EventTracer() {
            @Override
            public void onEvent(String name, int id, int event, long time, String detail) {
                Logger2.d(TAG, "event %s#%d %d at %d: %s", name, id, event, time, detail);
            }

            @Override
            public void onFailure(String name, int id, Throwable th) {
                // Failures use the throwable-first overload of Logger2.error and name the task as
                // name#id.
                Logger2.error(TAG, th, "task " + name + "#" + id + " failed");
            }

            @Override
            public void onRecord(String name, int id, SessionInfo session, long wait, long run, String thread, boolean slow) {
                // Records not marked slow are dropped, so wait and run times appear only for slow
                // tasks.
                if (slow) {
                    Logger2.w(TAG, "slow task %s#%d on %s: waited %d ms, ran %d ms", name, id, thread, wait, run);
                }
            }

            @Override
            public void onState(String name, int id, String state, boolean done) {
                Logger2.d(TAG, "task %s#%d %s done:%b", name, id, state, done);
            }
        });
    }

    /** One core thread per CPU, twice that at most. */
    @Override
    public ThreadConfig configure(ThreadConfig.Builder builder) {
        // max keeps the count at 1 or more. On 4 CPUs the pool gets 4 core threads and at most 8.
        int cpus = Math.max(1, Runtime.getRuntime().availableProcessors());
        return builder.setPoolSize(cpus, cpus * 2)
                .setKeepAliveTime(KEEP_ALIVE_MS)
                .build();
    }

    @Override
    public void start() {
        // Logs the default executor in its string form when the module calls start.
        Logger2.i(TAG, "thread module started, executor:%s", ThreadPoolManager.DEFAULT_EXECUTOR);
    }
}
