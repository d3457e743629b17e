/*
 * Downloads one byte range of a URL through the ReportSettings engine instead of an HTTP client
 * and exposes the bytes as an InputStream. run clamps the range, registers a task with createTask,
 * passing itself, and waits up to 10 seconds on rangeLatch. The engine pushes bytes through
 * onTaskData into the write end of a StreamPair, then calls onTaskFinished, which stores the error
 * code and releases the latch. Readers use pipeIn, whose three-argument read polls the pipe until
 * data arrives or the task ends. getHeader builds Content-Length and Content-Range from the
 * clamped range, not from a server response.
 */
package app.wellenor;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import buffer.StreamPair;
import engine.FloatViewType;
import engine.ReportSettings;

public final class RangeDownloadTask extends SectionRequestBase implements FloatViewType {
    /**
     * Read by the stream's wait loop as a reason to stop waiting.
     */
    private boolean cancelled;
    /**
     * Stays 0 until onTaskFinished stores the engine's result; a non-zero value makes run report
     * -82 and ends the stream's waiting.
     */
    private int errorCode;
    /**
     * Null before run, which the stream's read allows for; it is counted down once, by
     * onTaskFinished.
     */
    private CountDownLatch rangeLatch;

    /**
     * Inclusive byte count, end - start + 1, capped at 512000.
     */
    private long rangeLength;
    private long rangeStart; // 分片起始字节（含）
    private long rangeEnd;   // 分片结束字节（含）
    private long totalLength;
    private long startTime;
    /**
     * Incremented on writes in onTaskData and on returned reads in the stream's three-argument
     * read.
     */
    private long bytesRead;
    private long resumeOffset;

    private final Map<Long, Object> extras;

    /**
     * Stays -1 until createTask returns; run treats 0 or less as a failed registration and sets
     * -81.
     */
    private int taskId = -1;
    /**
     * Connects the engine's callback thread to the reader; release drops it after closing both
     * ends.
     */
    private StreamPair pipe;
    private OutputStream pipeOut; // 写入端
    private InputStream pipeIn;   // 读取端，交给上层读取

    @Override
    protected InputStream getInputStream() { return this.pipeIn; }

    public RangeDownloadTask(model.CustomEmojiStatInfo requestInfo,
                             transport.CustomEmojiStatInfo store,
                             transport.CustomEmojiStatInfo.Range range,
                             listener.EmojiConfig callback,
                             model.UrlTimeout configInfo) {

        super(requestInfo, null, store, range, false, callback, false, configInfo, 1, false);
        this.taskId = -1;
        this.pipe = new StreamPair();
        this.pipeOut = pipe.outputStream();
        // The read end is wrapped so that reads wait for engine data instead of coming back empty
        // at once.
        this.pipeIn = new ThrottledStream(pipe.inputStream());
        this.cancelled = false;
        this.errorCode = 0;
        this.rangeStart = 0;
        this.rangeEnd = -1;
        this.rangeLength = 0;
        this.totalLength = 0;
        this.startTime = 0;
        this.bytesRead = 0;
        this.resumeOffset = 0; // 默认的续传位置
        this.extras = new HashMap<>();
    }


    @Override
    protected final boolean supportsRange() { return false; }

    @Override
    protected final String getUrl() {
        return this.request.url;
    }

    @Override
    protected final void setHeader(String key, String val) { /* 忽略请求头 */ }
    @Override
    protected final String getHeader(String key) {
        // Content-Length uses the clamped range length first, then the total length, else an empty
        // string; for example, range 0-511999 gives "512000".
        if ("Content-Length".equalsIgnoreCase(key)) {
            if (this.rangeLength > 0)
                return this.rangeLength + "";
            return (this.totalLength > 0) ? this.totalLength + "" : "";
        } else if ("Content-Range".equalsIgnoreCase(key) && this.rangeLength > 0 && this.totalLength > 0)
            return this.rangeStart + "-" + this.rangeEnd + "/" + this.totalLength;
        return "";
    }

    @Override
    public final long open(EmojiConfig task) {
        return super.open(task);
    }

    // 等待数据写入的输入流包装类
    final class ThrottledStream extends InputStream {
        private InputStream inputStream;
        public ThrottledStream(InputStream in) {
            this.inputStream = in;
        }

        @Override
        public int available() throws IOException {
            return inputStream.available();
        }

        @Override
        public void close() throws IOException {
            inputStream.close();
        }

        @Override
        public void mark(int readlimit) {
            inputStream.mark(readlimit);
        }

        @Override
        public boolean markSupported() {
            return inputStream.markSupported();
        }

        @Override
        public int read() throws IOException {
            return inputStream.read();
        }

        @Override
        public int read(byte[] b) throws IOException {
            return inputStream.read(b);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            // Only this overload waits and adds to bytesRead; read() and read(byte[]) pass
            // straight through. It polls every 500 ms for about 10 s. A 0 or -1 ends early only
            // after a cancel, an error or the end of the task; a timeout returns the last 0 or -1.
            long startWaitStamp = SystemClock.elapsedRealtime();
            int rsp;
            do {
                // Sampled before the read, so data written just before onTaskFinished is still
                // drained: a finished latch ends the loop only when this read also found nothing.
                boolean finished = rangeLatch != null && rangeLatch.getCount() == 0;
                rsp = inputStream.read(b, off, len);
                if (rsp > 0) {
                    bytesRead += rsp;
                    return rsp;
                }
                // For example, a finished task with an empty pipe returns -1 at once, while an
                // unfinished one sleeps 500 ms and tries again.
                if ((rsp == -1 || rsp == 0) && (cancelled || errorCode != 0 || finished)) {
                    return -1;
                }
                // 数据尚未写入，最多等待 10 秒
                SystemClock.sleep(500);
            } while (SystemClock.elapsedRealtime() - startWaitStamp <= 10000);
            return rsp;
        }

        @Override
        public void reset() throws IOException {
            inputStream.reset();
        }

        @Override
        public long skip(long n) throws IOException {
            return inputStream.skip(n);
        }
    }

    /**
     * Returns the last path segment, so "/a/b/clip.ts" gives "clip.ts"; a path ending in '/', an
     * empty path or an unparsable URL gives null.
     */
    private static String fileNameFromUrl(String u) {
        try {
            URL url = new URL(u);
            String path = url.getPath();
            if (!TextUtils.isEmpty(path)) {
                int i = path.lastIndexOf('/');
                if (i >= 0 && i < path.length() - 1) {
                    return path.substring(i + 1);
                }
            }
        } catch (Throwable ignore) {}
        return null;
    }

    @Override
    public final void run() {
        onStart();

        try {
            // If the engine is not ready, the task ends with -80 and neither onSuccess nor onError
            // is called.
            boolean still = ReportSettings.isReady();
            if (!still) {
                this.statusCode = -80;
                return;
            }
            String fName = fileNameFromUrl(this.request.url);
            // ========== 再判断分片异常 ==========
            transport.CustomEmojiStatInfo.Range rangeStruct = this.rangeSource.getRange();
            // Without a range from rangeSource, the defaults 0 and -1 stay, and below they become
            // the two-byte range 0-1.
            if (rangeStruct != null) {
                this.rangeStart = rangeStruct.start;
                this.rangeEnd = rangeStruct.end;
            }
            // An end of 0 is rejected with -81 before the open-end case is handled.
            if (this.rangeEnd == 0) {
                this.statusCode = -81;
                return;
            }
            // A negative end means open-ended and is replaced by start + 1, which gives a two-byte
            // range.
            if (this.rangeEnd < 0) {
                this.rangeEnd = this.rangeStart + 1;
            }
            this.rangeLength = this.rangeEnd - this.rangeStart + 1;
            final int maxBlockLength = 512000; // 500*1024;
            // Caps a block at 512000 bytes; for example, start 1000 and end 999999 become end
            // 512999 with length 512000.
            if (this.rangeLength >= maxBlockLength) {
                this.rangeEnd = this.rangeStart + maxBlockLength - 1;
                this.rangeLength = this.rangeEnd - this.rangeStart + 1;
            }
            // 分片结束位置等于已知总长度时，回退一个字节
            long cutPos = 0;
            transport.CustomEmojiStatInfo respTmp = this.responseInfo;
            cache.CustomEmojiStatInfo tmpStore = null;
            if (respTmp != null) {
                tmpStore = respTmp.cacheInfo;
            }
            // cutPos is the cached resource length, or 0 when there is no response or cache info;
            // for example, range 100000-200000 with cutPos 200000 becomes 100000-199999.
            cutPos = tmpStore != null ? tmpStore.length : 0;
            if (cutPos > 0) {
                if (this.rangeEnd == cutPos) {
                    this.rangeEnd = cutPos - 1;
                    this.rangeLength = this.rangeEnd - this.rangeStart + 1;
                }
            }
            this.resumeOffset = this.rangeStart;
            // Created before createTask so that any onTaskFinished from the engine finds a latch
            // to count down.
            this.rangeLatch = new CountDownLatch(1);
            // 创建下载任务
            this.taskId = ReportSettings.createTask(fName, this.request.url, this.rangeStart, this.rangeEnd, "", this);
            if (this.taskId <= 0) {
                this.statusCode = -81;
                return;
            }
            // 等待分片请求完成
            try { this.rangeLatch.await(10000, TimeUnit.MILLISECONDS); } catch (InterruptedException e) {}
            // 没有错误则回调成功
            if (this.errorCode == 0) {
                onSuccess();
            } else {
                // -82 marks a task that the engine finished with a non-zero code.
                this.statusCode = -82;
            }
        } catch (Throwable e) {
            onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onTaskData(int taskId, byte[] data, int length) {
        try {
            // A write failure becomes a finish with error -1, which ends run's wait and the
            // reader's loop.
            this.pipeOut.write(data, 0, length);
            this.bytesRead += length;
        } catch (IOException e) {
            onTaskFinished(taskId, -1);
        }
    }

    @Override
    public final void onTaskFinished(int taskId, int errorCode) {
        // Storing before countDown means run, after await returns, reads this value through the
        // latch's happens-before edge.
        this.errorCode = errorCode;
        this.rangeLatch.countDown();
    }

    @Override
    public final void release() {
        try {
            // Closes the reader before the writer, then drops the pipe; exceptions are swallowed,
            // and unlike NetworkRequestTask this does not call super.release.
            this.pipeIn.close(); this.pipeOut.close(); this.pipe = null;
        } catch (Throwable e) {}
    }
}
