/*
 * run makes one request only to read the length and headers, then splits the byte range and starts
 * one thread per part. Each part opens its own connection, writes its chunks at its offset in the
 * shared target file, and adds to its own slot of the done array. That array is shared by every
 * part thread and written whole to the progress file after each chunk. pause, cancel and stop only
 * set the request flag, which the parts check between chunks.
 */
package download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.wetype.plugin.hld.download.data.DownloadData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download session, run on the DownloadExecutor: it asks the server for the file's length and
 * whether it serves ranges, then fetches the file in DownloadData's number of parts, each on its
 * own thread, straight into the target file. The parts' progress is kept in "name.temp", so a
 * paused download goes on from there. Everything is told to DownloadTask's handler: 4097 started
 * (with the lengths), 4098 bytes received, 4099 a part paused, 4101 a part cancelled, 4104 failed.
 */
public final class SessionInfo implements Runnable {

    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final DownloadData data;
    private final Handler handler;

    // 0 running, 4099 pause asked, 4101 cancel asked
    private volatile int request = 0;

    public SessionInfo(Context context, DownloadData data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    public void pause() {
        request = 4099;
    }

    public void cancel() {
        request = 4101;
    }

    /** Stops the download for good; the parts report it as a cancel. */
    public void stop() {
        request = 4101;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // No Range header here; this connection serves only to read the headers and is closed
            // before any body is read.
            connection = open(-1, -1);
            int total = connection.getContentLength();
            // getContentLength gives -1 when the length is unknown, which rules out ranges even if
            // the server offers them.
            boolean ranges = "bytes".equals(connection.getHeaderField("Accept-Ranges")) && total > 0;
            String lastModify = connection.getHeaderField("Last-Modified");
            connection.disconnect();
            connection = null;

            // For example, childTaskCount 3 with ranges gives 3 parts, 0 gives 1, and without
            // ranges it is always 1.
            int parts = ranges ? Math.max(1, data.getChildTaskCount()) : 1;
            File dir = new File(data.getPath());
            dir.mkdirs();
            File target = new File(dir, data.getName());
            File progress = new File(dir, data.getName() + ".temp");
            // Without ranges the saved progress is ignored and the single part starts again from
            // zero.
            long[] done = ranges ? readProgress(progress, parts) : new long[1];
            long resumed = 0;
            for (long d : done) {
                resumed += d;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("totalLength", total);
            bundle.putInt("currentLength", (int) resumed);
            bundle.putString("lastModify", lastModify);
            bundle.putBoolean("isSupportRange", ranges);
            Message start = handler.obtainMessage(4097);
            start.setData(bundle);
            handler.sendMessage(start);

            // For example, total 10 and 3 parts give partSize 3 and the ranges 0-2, 3-5 and 6-9,
            // the last part taking the remainder. With an unknown length, from is 0 and to is -1,
            // meaning open-ended.
            long partSize = total > 0 ? total / parts : -1;
            Thread[] threads = new Thread[parts];
            for (int i = 0; i < parts; i++) {
                final int index = i;
                final long from = partSize < 0 ? 0 : index * partSize;
                final long to = partSize < 0 ? -1 : (index == parts - 1 ? total - 1 : from + partSize - 1);
                threads[i] = new Thread(() -> fetchPart(index, from, to, done, target, progress, ranges),
                        "download-" + data.getName() + "-" + index);
                threads[i].start();
            }
            for (Thread thread : threads) {
                thread.join();
            }
        } catch (IOException | InterruptedException e) {
            handler.obtainMessage(4104, String.valueOf(e.getMessage())).sendToTarget();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fetchPart(int index, long from, long to, long[] done, File target, File progress, boolean ranges) {
        // For example, part 1 with from 3 and done 2 resumes at 5. A part whose start is past its
        // end is already complete and returns without a message.
        long start = from + done[index];
        if (to >= 0 && start > to) {
            return;
        }
        HttpURLConnection connection = null;
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            connection = ranges ? open(start, to) : open(-1, -1);
            out.seek(ranges ? start : 0);
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The check comes before the write, so the chunk just read is dropped; done is
                    // not advanced, so a resume fetches it again.
                    if (request != 0) {
                        // Each part thread sends this on its own, so a pause with 3 running parts
                        // can post up to three messages.
                        handler.sendEmptyMessage(request);
                        return;
                    }
                    out.write(buffer, 0, read);
                    done[index] += read;
                    if (ranges) {
                        // After each chunk the whole array is rewritten, 8 bytes a part.
                        writeProgress(progress, done);
                    }
                    // arg1 carries the size of this chunk, not the running total.
                    handler.obtainMessage(4098, read, 0).sendToTarget();
                }
            }
        } catch (IOException e) {
            handler.obtainMessage(4104, String.valueOf(e.getMessage())).sendToTarget();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(long from, long to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(data.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (from >= 0) {
            // For example, from 5 and to 9 give "bytes=5-9"; a negative to gives "bytes=5-".
            connection.setRequestProperty("Range", "bytes=" + from + "-" + (to >= 0 ? to : ""));
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            connection.disconnect();
            throw new IOException("http " + code + " for " + data.getUrl());
        }
        return connection;
    }

    private static long[] readProgress(File progress, int parts) throws IOException {
        long[] done = new long[parts];
        // The file counts only when its length is exactly 8 bytes a part (24 for 3 parts).
        // Otherwise every part starts at zero, so changing the part count restarts the download.
        if (progress.length() == parts * 8L) {
            try (RandomAccessFile in = new RandomAccessFile(progress, "r")) {
                for (int i = 0; i < parts; i++) {
                    done[i] = in.readLong();
                }
            }
        }
        return done;
    }

    /**
     * Static synchronized, so one lock serialises the progress writes of every part thread; the
     * file is truncated and then written in full.
     */
    private static synchronized void writeProgress(File progress, long[] done) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(progress, "rw")) {
            out.setLength(0);
            for (long d : done) {
                out.writeLong(d);
            }
        }
    }
}
