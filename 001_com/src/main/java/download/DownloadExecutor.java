package download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool the download sessions run on: a few at a time, the others wait in the queue (and can
 * still be taken out of it before they start).
 */
public final class DownloadExecutor {

    private static final int MAX_THREADS = 3;

    private static volatile DownloadExecutor instance;

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private DownloadExecutor() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static DownloadExecutor getInstance() {
        if (instance == null) {
            synchronized (DownloadExecutor.class) {
                if (instance == null) {
                    instance = new DownloadExecutor();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public int getMaxThreads() {
        return MAX_THREADS;
    }
}
