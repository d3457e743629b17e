package callback;

import java.io.File;

/**
 * Events of one download of {@link download.DownloadManager}; progress is in percent.
 */
public interface DownloadListener {
    void onStart(long currentSize, long totalSize, float progress);

    void onProgress(long currentSize, long totalSize, float progress);

    void onFinish(File file);

    void onPause();

    void onCancel();

    void onWaiting();

    void onError(String error);
}
