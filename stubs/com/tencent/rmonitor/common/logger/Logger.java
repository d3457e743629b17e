// Stand-in for the maker's performance-monitor SDK's logger; writes to the Android log. The
// short member names are the ones the callers use.
package com.tencent.rmonitor.common.logger;

import android.util.Log;

public final class Logger {
    public static final Logger g = new Logger();

    private Logger() {
    }

    /** Logs a throwable at error level. */
    public void c(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    /** Logs the message parts at debug level. */
    public void d(String tag, String... msgs) {
        Log.d(tag, String.join("", msgs));
    }
}
