package app.thread;

import android.content.Context;
import android.os.AsyncTask;

import holder.EnvironmentHolder;
import hook.ThreadEnvironment;
import reflect.ReflectUtils;
import stats.ThreadStats;

import java.util.concurrent.Executor;

/**
 * Thread pool module boot manager.
 *
 * Entry point: ThreadModuleBoot.init(Context, ThreadInitializer)
 *
 * Boot sequence:
 * 1. Install tracer, monitor and logger through the LoggerInstaller
 * 2. Get the ThreadConfig from ThreadInitializer.configure()
 * 3. Set up the thread environment and statistics for that config
 * 4. Initialize ThreadPoolManager with the config
 * 5. If enabled, override AsyncTask.THREAD_POOL_EXECUTOR to use the ThreadPoolManager
 * 6. Call ThreadInitializer.start()
 */
public final class ThreadModuleBoot {
    private static Executor executor;

    /**
     * Initialize the thread module.
     *
     * @param context     Application context
     * @param initializer ThreadInitializer callback for custom setup
     */
    public static void init(Context context, final ThreadInitializer initializer) {
        // Loggers go in first, so every later step logs through the installed logger. This
        // includes the reflection failure below.
        initializer.installLoggers(new LoggerInstaller() {
            @Override
            public void setTracer(ThreadLog.EventTracer tracer) {
                ThreadLog.tracer = tracer;
            }

            @Override
            public void setMonitor(ThreadLog.ThreadMonitor monitor) {
                ThreadLog.monitor = monitor;
            }

            @Override
            public void setLogger(ThreadLog.Logger2 logger) {
                ThreadLog.logger = logger;
            }
        });
        // configure must return a config. A null one fails on the lines that follow.
        ThreadConfig config = initializer.configure(new ThreadConfig.Builder());
        EnvironmentHolder.environment = new ThreadEnvironment(context, config);
        ThreadStats.instance = ThreadStats.create(config);
        // Must run before initThreadPool, because the forwarding executor relies on
        // DEFAULT_EXECUTOR, which this call sets.
        ThreadPoolManager.init(context, config);
        if (config.enabled) {
            initThreadPool();
        }
        // start runs last, after the environment, stats and pool manager exist.
        initializer.start();
    }

    private static void initThreadPool() {
        try {
            // The previous AsyncTask executor is kept here before the field is overwritten.
            executor = (Executor) ReflectUtils.getStaticField(AsyncTask.class, "THREAD_POOL_EXECUTOR");
            ReflectUtils.setStaticField(AsyncTask.class, "THREAD_POOL_EXECUTOR", new Executor() {
                @Override
                public void execute(Runnable command) {
                    // DEFAULT_EXECUTOR is read on each call, so a later ThreadPoolManager.init
                    // also takes effect here.
                    ThreadPoolManager.DEFAULT_EXECUTOR.execute(command);
                }
            });
        } catch (Exception e) {
            // Reflection failures are logged, not rethrown. init still goes on to start().
            ThreadLog.logger.error("ThreadModuleBoot", e.toString());
        }
    }

    /**
     * Thread pool module initializer.
     */
    public interface ThreadInitializer {
        void installLoggers(LoggerInstaller installer);

        ThreadConfig configure(ThreadConfig.Builder builder);

        void start();
    }

    /**
     * Logger/tracer/monitor installer callback.
     */
    public interface LoggerInstaller {
        void setTracer(ThreadLog.EventTracer tracer);

        void setMonitor(ThreadLog.ThreadMonitor monitor);

        void setLogger(ThreadLog.Logger2 logger);
    }

    /**
     * Thread callbacks.
     */
    public interface ThreadCallbacks {
        boolean isDebugMode();

        boolean isStrict();

        boolean isReportingEnabled();

        void onSlowThread(Thread thread, String str);
    }
}
