package com.tencent.wetype;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Crash reporting: the boot's initCrash installs the app's handler for uncaught exceptions. */
@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {
    @Test
    public void uncaughtExceptionOnAnAppThreadIsWrittenByTheAppsHandler() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom on worker");
        }, "ime-worker");
        worker.start();
        worker.join();

        String written = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
            if (item.throwable != null && "boom on worker".equals(item.throwable.getMessage())) {
                written = item.msg;
            }
        }
        System.out.println("crash: " + written.split("\n")[0]);
        // The app's crash callbacks ran: the keyboard state was put and the memory header built.
        assertTrue(written, written.startsWith("caught on ime-worker"));
        assertTrue(written, written.contains("user.KeyboardShow=false"));
        assertTrue(written, !written.endsWith("extra=") && !written.endsWith("extra=null"));
    }
}
