/*
 * Five tagged logging methods, v, d, i, w and e, each taking a tag, a message and a Throwable.
 */
package upgrade;

public interface TaggedLogger {
    void v(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void d(String tag, String message, Throwable throwable);
}
