/*
 * Configures the native xlog logger and prunes old log files. setupXLog records its arguments in
 * static fields on every call. Only the first call with enable true loads the native library,
 * installs the Xlog instance into Logger2 and initializes it. scheduleCleanup posts a background
 * job that, through runCleanup, lists logDir and deletes older files, so setupXLog should set
 * logDir before that job runs.
 */
package xlog;

import android.util.Log;

import files.FileUtils;

import com.tencent.mars.xlog.LogLogic;
import com.tencent.mars.xlog.Xlog;

import app.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.loader.LibraryLoader;

import app.thread.ThreadPoolManager;

public class XlogSetup {
    public static String cacheDir;
    public static Boolean compressEnabled;
    public static Boolean consoleEnabled;
    public static boolean configured = false;
    public static String logDir;
    public static String logName;
    public static Integer level;
    private static boolean started = false;
    public static Xlog xlog = new Xlog();

    public static void setupXLog(boolean enable, String cachePath, String logPath, Integer logLevel, Boolean console, Boolean compress, String name, Integer maxFileSize) {
        if (!configured) {
            configured = true;
        }
        cacheDir = cachePath;
        logDir = logPath;
        level = logLevel;
        consoleEnabled = console;
        compressEnabled = compress;
        logName = name;
        // Settings are stored before this check, so a disabled call still changes the logDir that
        // cleanup uses.
        if (!enable) {
            return;
        }
        if (!started) {
            // Set before loading, so any later call, enabled or not, skips this whole block.
            started = true;
            LibraryLoader.loadWithClassLoader("wechatxlog", XlogSetup.class.getClassLoader());
            Logger2.setImpl(xlog);
            Logger2.setCompressEnabled(compressEnabled);
            // With no level, the size limit comes from maxFileSize, which must be non-null when a
            // log config exists. In that case initXLog runs with fixed level 2 and console 0, and
            // only inside the config branch.
            if (level == null) {
                Logger2.LogConfig config = Logger2.getLogConfig();
                if (config != null) {
                    config.setMaxFileSize(0L, maxFileSize.intValue());
                    Logger2.initXLog(2, 0, cacheDir, logDir, logName, 0);
                    config.setMaxAliveTime(0L, 172800L);
                }
                LogLogic.initIPxxLogInfo();
                Log.d("keep_setupXLog", " keep_setupXLog toolsLevel nullpath" + logDir + " name" + logName);
                return;
            }
            // consoleEnabled is unboxed here, so a non-null level needs a non-null console flag.
            Logger2.initXLog(level.intValue(), consoleEnabled.booleanValue() ? 1 : 0, cacheDir, logDir, logName, 0);
            Log.d("keep_setupXLog", " keep_setupXLog toolsLevel " + level);
        }
    }

    public interface LogCleanupTask {
    }

    public static void scheduleCleanup(final LogCleanupTask task) {
        // Cancels and posts under one key, withdrawing a run queued by an earlier call before
        // adding this one.
        ThreadPoolManager.DEFAULT_EXECUTOR.cancel("XLogSetUp.checkAndCleanInvalidateDataXLog");
        ThreadPoolManager.DEFAULT_EXECUTOR.post(new Runnable() {
            @Override
            public void run() {
                try {
                    XlogSetup.runCleanup(task);
                } catch (Exception e) {
                    // Failures are logged by message only and not rethrown from the worker.
                    Logger2.error("MicroMsg.XLogSetup", "checkAndCleanInvalidateDataXLog" + e.getMessage());
                }
            }
        }, "XLogSetUp.checkAndCleanInvalidateDataXLog");
    }

    static void runCleanup(LogCleanupTask task) {
        checkAndCleanFiles(task);
    }

    // Once there are at least four log files, keeps only the last two of each group ("MM" files and others) after sorting.
    private static void checkAndCleanFiles(LogCleanupTask task) {
        File[] files = FileUtils.fileOps.listFiles(new File(logDir));
        if (files == null) {
            return;
        }
        if (files.length < 4) {
            return;
        }
        List<File> mmFiles = new ArrayList<>();
        List<File> otherFiles = new ArrayList<>();
        for (File file : files) {
            if (file.getName().startsWith("MM")) {
                mmFiles.add(file);
            } else {
                otherFiles.add(file);
            }
        }
        List<File> toDelete = new ArrayList<>();
        // Example: with 3 MM files and 2 others, the others are left alone, and the MM list, once
        // sorted, loses its first entry.
        if (otherFiles.size() > 2) {
            FileUtils.fileOps.sortByTime(otherFiles);
            toDelete.addAll(otherFiles.subList(0, otherFiles.size() - 2));
        }
        if (mmFiles.size() > 2) {
            FileUtils.fileOps.sortByTime(mmFiles);
            toDelete.addAll(mmFiles.subList(0, mmFiles.size() - 2));
        }
        for (File file : toDelete) {
            // Files already gone are skipped. The delete result is not checked, and a logging
            // failure is caught so that deletion still proceeds.
            if (file.exists()) {
                try {
                    Logger2.info("MicroMsg.XLogSetup", "checkAndClean delete:" + file.getName());
                } catch (Exception e) {
                    Logger2.error("MicroMsg.XLogSetup", "checkAndClean exception," + e.getMessage());
                }
                file.delete();
            }
        }
    }
}
