/*
 * Static holders for the tracer, monitor and logger that the thread module reports through. Each
 * field starts with a default: the tracer and monitor are no-op implementations that discard every
 * call, and the logger writes to Android logcat. ThreadModuleBoot.init can replace any of them
 * through its LoggerInstaller. Code that reads these fields after boot therefore sees the
 * installed objects rather than the defaults.
 */
package app.thread;

import android.util.Log;

public class ThreadLog {
    public static EventTracer tracer = new NoOpTracer();
    public static ThreadMonitor monitor = new NoOpMonitor();
    public static Logger2 logger = new LogcatLogger();

    public interface EventTracer {
        void onEvent(String str, int i, int i2, long j, String str2);

        void onFailure(String str, int i, Throwable th);

        void onRecord(String str, int i, SessionInfo sessionInfo, long j, long j2, String str2, boolean z);

        void onState(String str, int i, String str2, boolean z);
    }

    public interface Logger2 {
        void error(String str, String str2, Object... objArr);

        void info(String str, String str2, Object... objArr);

        void warn(String str, String str2, Object... objArr);
    }

    public interface ThreadMonitor {
        void onThreadEnd(Thread thread, String str, long j);

        void onThreadStall(Thread thread, String str, long j);

        void onThreadStart(Thread thread, String str, long j);
    }

    private static class NoOpTracer implements EventTracer {
        @Override
        public void onState(String str, int i, String str2, boolean z) {
        }

        @Override
        public void onFailure(String str, int i, Throwable th) {
        }

        @Override
        public void onEvent(String str, int i, int i2, long j, String str2) {
        }

        @Override
        public void onRecord(String str, int i, SessionInfo sessionInfo, long j, long j2, String str2, boolean z) {
        }
    }

    private static class NoOpMonitor implements ThreadMonitor {
        @Override
        public void onThreadStall(Thread thread, String str, long j) {
        }

        @Override
        public void onThreadEnd(Thread thread, String str, long j) {
        }

        @Override
        public void onThreadStart(Thread thread, String str, long j) {
        }
    }

    /**
     * Default Logger2 that maps info, warn and error to Log.i, Log.w and Log.e, using the first
     * argument as the tag.
     */
    private static class LogcatLogger implements Logger2 {
        @Override
        public void info(String str, String str2, Object... objArr) {
            // The second argument is a String.format pattern, so info("Pool", "size %d", 4) logs
            // "size 4" under tag "Pool". A pattern that does not match its arguments throws
            // IllegalFormatException from the logging call itself.
            Log.i(str, String.format(str2, objArr));
        }

        @Override
        public void warn(String str, String str2, Object... objArr) {
            Log.w(str, String.format(str2, objArr));
        }

        @Override
        public void error(String str, String str2, Object... objArr) {
            Log.e(str, String.format(str2, objArr));
        }
    }
}
