// Stand-in for the maker's log library's writer, handed to Logger2 as its LogImpl: appends log lines to a file
// <logDir>/<namePrefix>_<yyyyMMdd>.xlog (plain text), starting <..>_1, _2... when a file passes
// the size limit, and deleting files of this prefix older than the alive time when opened.
// Levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 fatal; lines below the level are dropped.
package com.tencent.mars.xlog;

import android.os.Process;
import android.util.Log;

import app.log.Logger2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps Mars xlog's daily file names, size splits and expiry of old files, but not its format:
 * Mars buffers lines through a memory-mapped file in cacheDir and stores compressed blocks,
 * whereas here cacheDir, cacheDays and compress are ignored and each line goes straight to the
 * file as plain text.
 */
public class Xlog implements Logger2.LogImpl, Logger2.LogConfig {
    private static final String LEVELS = "VDIWEF";
    private int level;
    private boolean console;
    private File dir;
    private String prefix;
    private long maxFileSize;
    private long maxAliveSeconds = 10L * 24 * 3600;
    private File file;
    private Writer writer;

    @Override
    public synchronized void open(int level, boolean console, String cacheDir, String logDir, String namePrefix,
            int cacheDays, boolean compress) {
        close();
        this.level = level;
        this.console = console;
        this.dir = new File(logDir);
        this.prefix = namePrefix;
        dir.mkdirs();
        File[] old = dir.listFiles();
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000L;
        for (File f : old == null ? new File[0] : old) {
            if (f.getName().startsWith(prefix + "_") && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }

    @Override
    public synchronized void setLevel(int level) {
        this.level = level;
    }

    @Override
    public synchronized void setMaxFileSize(long instance, long bytes) {
        // The instance argument is ignored here, as in setMaxAliveTime; in Mars it picks the
        // appender to change.
        maxFileSize = bytes;
    }

    @Override
    public synchronized void setMaxAliveTime(long instance, long seconds) {
        maxAliveSeconds = seconds;
    }

    @Override
    public synchronized void write(int lineLevel, String tag, String msg) {
        if (lineLevel < level) {
            return;
        }
        if (console) {
            Log.println(Math.min(Math.max(lineLevel + 2, Log.VERBOSE), Log.ASSERT), tag, msg);
        }
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String line = String.format(Locale.US, "%s %c/%s(%d:%d): %s%n",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now),
                LEVELS.charAt(Math.min(Math.max(lineLevel, 0), 5)), tag, Process.myPid(), Process.myTid(), msg);
        try {
            writerFor(now).write(line);
        } catch (IOException e) {
            Log.e("Xlog", "cannot write " + file, e);
        }
    }

    private Writer writerFor(Date now) throws IOException {
        String base = prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        if (file == null || !file.getName().startsWith(base)
                || (maxFileSize > 0 && file.length() >= maxFileSize)) {
            close();
            File next = new File(dir, base + ".xlog");
            for (int i = 1; maxFileSize > 0 && next.length() >= maxFileSize; i++) {
                next = new File(dir, base + "_" + i + ".xlog");
            }
            file = next;
            writer = new FileWriter(file, true);
        }
        return writer;
    }

    @Override
    public synchronized void flush() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException e) {
            Log.e("Xlog", "cannot flush " + file, e);
        }
    }

    public synchronized void close() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            Log.e("Xlog", "cannot close " + file, e);
        }
        writer = null;
        file = null;
    }
}
