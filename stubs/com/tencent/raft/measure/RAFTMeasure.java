// Stand-in for the maker's component framework: usage measuring. There is no measuring server;
// averages are written to the Android log.
package com.tencent.raft.measure;

import android.content.Context;
import android.util.Log;

public final class RAFTMeasure {
    private RAFTMeasure() {
    }

    public static void enableCrashMonitor(Context context, Object componentConfig) {
        Log.i("Measure", "crash monitor on for " + componentConfig);
    }

    public static void reportAvg(Context context, Object componentConfig, String key, long value) {
        Log.i("Measure", componentConfig + " avg " + key + "=" + value);
    }
}
