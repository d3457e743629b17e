/*
 * Receives a download's progress, the resulting path on completion, or the exception on failure.
 */
package upgrade;

public interface DownloadCallback {
    void onComplete(String path);

    void onProgress(float progress);

    void onError(Exception exception);
}
