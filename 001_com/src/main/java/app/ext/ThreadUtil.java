/*
 * Tells whether the calling thread is a given looper's thread, with the main looper as the common
 * case.
 */
package app.ext;

import android.os.Looper;

public final class ThreadUtil {
    public static final boolean isOnLooperThread(Looper $this$isOnLooperThread) {
        // A null looper yields false.
        return $this$isOnLooperThread != null && Thread.currentThread() == $this$isOnLooperThread.getThread();
    }

    public static final boolean isOnMainThread() {
        return isOnLooperThread(Looper.getMainLooper());
    }
}
