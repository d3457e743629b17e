// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: a task's events. Each comes
// twice: on the download thread (Subloop) and then on the main thread (Mainloop).
package ya;

public interface DownloadListener {
    void onTaskPendingMainloop(DownloadTask task);

    void onTaskStartedSubloop(DownloadTask task);

    void onTaskStartedMainloop(DownloadTask task);

    void onTaskDetectedSubloop(DownloadTask task);

    void onTaskDetectedMainloop(DownloadTask task);

    void onTaskReceivedSubloop(DownloadTask task);

    void onTaskReceivedMainloop(DownloadTask task);

    void onTaskPausedSubloop(DownloadTask task);

    void onTaskPausedMainloop(DownloadTask task);

    void onTaskCompletedSubloop(DownloadTask task);

    void onTaskCompletedMainloop(DownloadTask task);

    void onTaskFailedSubloop(DownloadTask task);

    void onTaskFailedMainloop(DownloadTask task);
}
