// Stand-in for a reading app's small log helper: writes to the Android log.
package com.tencent.weread.easylog;

import android.util.Log;

public final class ELog {
    private ELog() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
