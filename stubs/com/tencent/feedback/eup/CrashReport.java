// Stand-in for the maker's crash-report SDK. There is no report server: settings and user data
// are kept in memory, and a caught exception handed in is written to the Android log with them.
package com.tencent.feedback.eup;

import android.content.Context;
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
