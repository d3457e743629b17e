// Stand-in for the maker's crash-report SDK: current process name, from the running-process list,
// else from /proc/self/cmdline, else the package name.
package com.tencent.bugly.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            if (end > 0) {
                return new String(buf, 0, end, StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
        }
        return context.getPackageName();
    }
}
