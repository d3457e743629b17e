// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: runs submitted tasks, a few at
// a time, on its own threads.
package cb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gb.DownloaderTask;
import ya.DownloadTask;

public final class DownloadManager {
    private static volatile DownloadManager instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(2);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void submit(DownloadTask task) {
        DownloaderTask downloaderTask = (DownloaderTask) task;
        downloaderTask.onPending();
        pool.execute(downloaderTask);
    }
}
