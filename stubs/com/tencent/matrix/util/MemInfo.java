// Stand-in for the maker's performance-monitoring SDK: a memory snapshot of this process, read
// from the runtime, android.os.Debug and /proc. Parts that need a system service are left null.
package com.tencent.matrix.util;

import android.os.Debug;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemInfo {
    public JavaMemInfo javaMemInfo;
    public NativeMemInfo nativeMemInfo;
    public ProcessInfo processInfo;
    public PssInfo amsPssInfo;
    public PssInfo debugPssInfo;
    public ProcFileInfo statusInfo;
    public ProcFileInfo systemInfo;

    public static MemInfo getCurrentProcessMemInfoWithPss() {
        MemInfo info = new MemInfo();
        info.javaMemInfo = new JavaMemInfo();
        info.nativeMemInfo = new NativeMemInfo();
        info.processInfo = new ProcessInfo();
        info.debugPssInfo = PssInfo.getFromDebug();
        return info;
    }

    public static MemInfo getCurrentProcessFullMemInfo() {
        MemInfo info = getCurrentProcessMemInfoWithPss();
        info.statusInfo = new ProcFileInfo("/proc/self/status");
        info.systemInfo = new ProcFileInfo("/proc/meminfo");
        return info;
    }

    @Override
    public String toString() {
        return "MemInfo{java=" + javaMemInfo + ", native=" + nativeMemInfo + ", process=" + processInfo
                + ", debugPss=" + debugPssInfo + ", status=" + statusInfo + ", system=" + systemInfo + "}";
    }

    public static class JavaMemInfo {
        public final long heapSizeByte;
        public final long recycledByte;
        public final long usedByte;
        public final long maxByte;

        JavaMemInfo() {
            Runtime rt = Runtime.getRuntime();
            heapSizeByte = rt.totalMemory();
            recycledByte = rt.freeMemory();
            usedByte = heapSizeByte - recycledByte;
            maxByte = rt.maxMemory();
        }

        @Override
        public String toString() {
            return "used=" + usedByte + " heap=" + heapSizeByte + " max=" + maxByte;
        }
    }

    public static class NativeMemInfo {
        public final long heapSizeByte = Debug.getNativeHeapSize();
        public final long recycledByte = Debug.getNativeHeapFreeSize();
        public final long usedByte = Debug.getNativeHeapAllocatedSize();

        @Override
        public String toString() {
            return "used=" + usedByte + " heap=" + heapSizeByte;
        }
    }

    public static class ProcessInfo {
        public final int pid = Process.myPid();
        public final String name = ProcFileInfo.read("/proc/self/cmdline").trim();

        public JSONObject toJson() {
            try {
                return new JSONObject().put("pid", pid).put("name", name);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        @Override
        public String toString() {
            return name + "(" + pid + ")";
        }
    }

    /** The "Key: value" lines of a /proc file. */
    public static class ProcFileInfo {
        private final JSONObject values = new JSONObject();

        ProcFileInfo(String path) {
            for (String line : read(path).split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    try {
                        values.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    } catch (JSONException ignored) {
                    }
                }
            }
        }

        static String read(String path) {
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line.replace('\0', ' ')).append('\n');
                }
            } catch (IOException ignored) {
            }
            return text.toString();
        }

        public JSONObject toJson() {
            return values;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
