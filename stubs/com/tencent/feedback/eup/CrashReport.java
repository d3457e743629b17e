// Stand-in for the maker's crash-report SDK. There is no report server: settings and user data
// are kept in memory, and a caught exception handed in is written to the Android log with them.
// initCrashReport installs a handler for uncaught exceptions that runs the strategy's callbacks,
// logs the report, tells the upload callback that it could not be sent, then hands the crash on.
package com.tencent.feedback.eup;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class CrashReport {
    private static final Map<String, String> info = new TreeMap<>();

    private CrashReport() {
    }

    private static synchronized void put(String key, String value) {
        info.put(key, value == null ? "" : value);
    }

    public static void setUserId(Context context, String id) {
        put("userId", id);
    }

    public static void setDeviceId(Context context, String id) {
        put("deviceId", id);
    }

    public static void setDeviceModel(Context context, String model) {
        put("deviceModel", model);
    }

    public static void setProductVersion(Context context, String version) {
        put("productVersion", version);
    }

    public static void setRdmUuid(String uuid) {
        put("rdmUuid", uuid);
    }

    public static void setAllThreadStackEnable(Context context, boolean javaCrash, boolean nativeCrash) {
        put("allThreadStack", String.valueOf(javaCrash || nativeCrash));
    }

    public static void putUserData(Context context, String key, String value) {
        put("user." + key, value);
    }

    public static void updateStandaloneMode(boolean standalone) {
        put("standaloneMode", String.valueOf(standalone));
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, c_2 strategy) {
        put("appId", appId);
        put("switches", String.valueOf(strategy.switches));
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (!report(thread, error, strategy) && next != null) {
                next.uncaughtException(thread, error);
            }
        });
    }

    private static boolean report(Thread thread, Throwable error, c_2 strategy) {
        a_2 callback = strategy.crashCallback;
        String type = error.getClass().getName();
        String stack = Log.getStackTraceString(error);
        long time = System.currentTimeMillis();
        int pid = Process.myPid();
        String extra = "";
        boolean keep = false;
        if (callback != null) {
            callback.d(false);
            extra = callback.a(false, type, error.getMessage(), stack, pid, time);
            callback.b(false, type, error.getMessage(), stack, pid, time);
            callback.e(false, type, error.getMessage(), stack, thread.getName(), pid, time, null, null, null, null);
        }
        handleCatchException(thread, error, extra, null, false);
        if (strategy.uploadCallback != null) {
            strategy.uploadCallback.onUploadStart(0);
            strategy.uploadCallback.onUploadEnd(0, -1, 0L, 0L, false, "no report server", type, time);
        }
        if (callback != null) {
            keep = callback.c(false);
        }
        return keep;
    }

    public static void handleCatchException(Thread thread, Throwable error, String extraMsg, byte[] extraData,
                                            boolean enableAllThreadStack) {
        String about;
        synchronized (CrashReport.class) {
            about = info.toString();
        }
        Log.e("CrashReport", "caught on " + (thread == null ? "?" : thread.getName()) + " " + about
                + " extra=" + extraMsg, error);
    }
}
