// Stand-in for the maker's crash-report SDK: watches a looper's dispatches through its message
// printer (">>>>> Dispatching" / "<<<<< Finished" lines); times are uptime millis.
package com.tencent.bugly.common.looper;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

public final class LooperDispatchWatcher {
    private LooperDispatchWatcher() {
    }

    public static void register(Looper looper, ILooperDispatchListener listener) {
        looper.setMessageLogging(new Printer() {
            private long startTime;

            @Override
            public void println(String msg) {
                if (msg == null || !listener.isOpen()) {
                    return;
                }
                if (msg.startsWith(">>>>>")) {
                    startTime = SystemClock.uptimeMillis();
                    listener.onDispatchStart(msg, startTime);
                } else if (msg.startsWith("<<<<<")) {
                    listener.onDispatchEnd(msg, startTime, SystemClock.uptimeMillis());
                }
            }
        });
    }
}
