// Stand-in for the P2P/CDN download engine (a native library) that fetches byte ranges for the
// downloader's PCDN transport. This machine runs no such engine: it never reports ready and
// creates no task, so the transport falls back to plain HTTP.
package engine;

public final class ReportSettings {
    private ReportSettings() {
    }

    public static boolean isReady() {
        return false;
    }

    /** Starts fetching bytes start..end of url; the task id, or -1 when no task was created. */
    public static int createTask(String fileName, String url, long start, long end, String extra, FloatViewType callback) {
        return -1;
    }
}
