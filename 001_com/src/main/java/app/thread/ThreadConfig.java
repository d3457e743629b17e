/*
 * Holds thread-pool settings as public mutable fields: pool sizes, keep-alive time, priority, the
 * enable flag and hooks. The constructor is private, so instances come from the nested Builder.
 * The builder mutates a single instance, and build returns that same object, so setter calls made
 * after build still change the returned config. DEFAULT_CALLBACKS is a fallback ThreadCallbacks in
 * which every flag reports false and slow-thread events are ignored.
 */
package app.thread;

import hook.SchedulerHook;
import queue.QueueSpec;
import stats.ThreadStats;

public class ThreadConfig {
    public static ThreadModuleBoot.ThreadCallbacks DEFAULT_CALLBACKS = new ThreadModuleBoot.ThreadCallbacks() {
        @Override
        public boolean isReportingEnabled() {
            return false;
        }

        @Override
        public void onSlowThread(Thread thread, String str) {
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean isStrict() {
            return false;
        }
    };
    public long keepAliveTime;
    public int maxPoolSize;
    public ThreadStats.MetricsHook metricsHook;
    public int priority;
    public int corePoolSize;
    public SchedulerHook schedulerHook;
    /**
     * Defaults to true; ThreadModuleBoot.init replaces AsyncTask's pool executor only when this is
     * still true after configure returns.
     */
    public boolean enabled = true;
    public QueueSpec queueSpec;

    public static class Builder {
        private ThreadConfig config = new ThreadConfig();

        public ThreadConfig build() {
            return this.config;
        }

        public Builder setKeepAliveTime(long j) {
            this.config.keepAliveTime = j;
            return this;
        }

        /**
         * Sets both bounds in one call; the values are stored as given, with no check between
         * them.
         */
        public Builder setPoolSize(int core, int max) {
            this.config.corePoolSize = core;
            this.config.maxPoolSize = max;
            return this;
        }

        public Builder setPriority(int i) {
            this.config.priority = i;
            return this;
        }

        public Builder setEnabled(boolean b) {
            this.config.enabled = b;
            return this;
        }

        public Builder setMetricsHook(ThreadStats.MetricsHook hook) {
            this.config.metricsHook = hook;
            return this;
        }
    }

    private ThreadConfig() {
    }
}
