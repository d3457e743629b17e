// Stand-in for the maker's crash-report SDK: its monitor thread, one background looper thread.
package com.tencent.bugly.common.thread;

import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadManager {
    private static Handler monitorHandler;

    private ThreadManager() {
    }

    public static synchronized void runInMonitorThread(Runnable task) {
        if (monitorHandler == null) {
            HandlerThread thread = new HandlerThread("monitor-thread");
            thread.start();
            monitorHandler = new Handler(thread.getLooper());
        }
        monitorHandler.post(task);
    }
}
