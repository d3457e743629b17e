// Stand-in for the host IPC library's log printer: the invoker hands it each of its log lines
// whose level is at least minLevel(); msg is a format string for args.
package ipc;

public interface Printer2 {
    void log(int level, String tag, String msg, Object... args);

    int minLevel();
}
