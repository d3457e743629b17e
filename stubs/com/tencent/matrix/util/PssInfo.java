// Stand-in for the maker's performance-monitoring SDK: PSS figures (kB) of this process, read
// from android.os.Debug.
package com.tencent.matrix.util;

import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

public class PssInfo {
    public long totalPssK;
    public long pssJavaK;
    public long pssNativeK;
    public long pssGraphicK;

    public static PssInfo getFromDebug() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        PssInfo pss = new PssInfo();
        pss.totalPssK = info.getTotalPss();
        pss.pssJavaK = stat(info, "summary.java-heap");
        pss.pssNativeK = stat(info, "summary.native-heap");
        pss.pssGraphicK = stat(info, "summary.graphics");
        return pss;
    }

    private static long stat(Debug.MemoryInfo info, String name) {
        String value = info.getMemoryStat(name);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("totalPssK", totalPssK).put("javaK", pssJavaK)
                    .put("nativeK", pssNativeK).put("graphicK", pssGraphicK);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return "PssInfo" + toJson();
    }
}
