/*
 * Forwards log calls to one static sink; while no sink is set, every call is dropped silently.
 */
package app.log4;

public class LogBridge {
    private static LogSink sink;

    public static void log(String tag, String message, Object... args) {
        if (sink != null) {
            sink.info(tag, message, args);
        }
    }

    public interface LogSink {
        void info(String tag, String format, Object... args);
    }
}
