// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: one download over plain
// HTTP(S) into dir/fileName, telling its listener when it is queued, starts, learns the length,
// receives (each new percent), completes or fails.
package gb;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kb.UrlTimeout;
import ya.DownloadListener;
import ya.DownloadTask;

public final class DownloaderTask implements DownloadTask, Runnable {
    private final UrlTimeout urlTimeout;
    private final File file;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int progress;
    private volatile String errorMessage = "";

    /**
     * In this stub timeoutMs and extData are unused; both timeouts come from urlTimeout.timeoutMs.
     */
    public DownloaderTask(UrlTimeout urlTimeout, String dir, String fileName, DownloadListener listener,
                          long timeoutMs, String extData) {
        this.urlTimeout = urlTimeout;
        this.file = new File(dir, fileName);
        this.listener = listener;
    }

    @Override
    public String filePath() {
        return file.getAbsolutePath();
    }

    @Override
    public int progress() {
        return progress;
    }

    @Override
    public String errorMessage() {
        return errorMessage;
    }

    public void onPending() {
        mainHandler.post(() -> listener.onTaskPendingMainloop(this));
    }

    @Override
    public void run() {
        // Each sub-loop callback runs on the thread calling run, before its main-loop twin is
        // posted.
        listener.onTaskStartedSubloop(this);
        mainHandler.post(() -> listener.onTaskStartedMainloop(this));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlTimeout.url).openConnection();
            connection.setConnectTimeout(urlTimeout.timeoutMs);
            connection.setReadTimeout(urlTimeout.timeoutMs);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            listener.onTaskDetectedSubloop(this);
            mainHandler.post(() -> listener.onTaskDetectedMainloop(this));
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                long received = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    received += n;
                    // Whole percent, e.g. 512 of 2048 bytes gives 25; with an unknown length (-1)
                    // it stays 0 until completion sets 100.
                    int percent = total > 0 ? (int) (received * 100 / total) : 0;
                    if (percent != progress) {
                        progress = percent;
                        listener.onTaskReceivedSubloop(this);
                        mainHandler.post(() -> listener.onTaskReceivedMainloop(this));
                    }
                }
            }
            progress = 100;
            listener.onTaskCompletedSubloop(this);
            mainHandler.post(() -> listener.onTaskCompletedMainloop(this));
        } catch (IOException e) {
            errorMessage = e.toString();
            listener.onTaskFailedSubloop(this);
            mainHandler.post(() -> listener.onTaskFailedMainloop(this));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String toString() {
        return "DownloaderTask{" + urlTimeout.url + " -> " + file + ", " + progress + "%}";
    }
}
