/*
 * Logging sink that takes a level, tag, line, message and detail, with per-name policy lookups.
 */
package logging2;

public interface Logger2 {
    void log(LogLevel2 level, String tag, int line, String message, String detail);

    OnErrorPolicy getErrorPolicy(String name);

    boolean isEnabled();

    OnErrorPolicy getFallbackPolicy(String name);
}
