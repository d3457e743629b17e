package com.tencent.wetype.plugin.hld.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;

import app.log.Logger2;
import com.tencent.matrix.Matrix;
import memory.watchdog.MemoryWatchDog;
import xlog.XlogSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Performance monitoring and memory: the boot starts the monitors; trim and low memory reach the app. */
@RunWith(RobolectricTestRunner.class)
public class TrimMemoryHandlerTest {
    @Test
    public void trimMemoryAndALowMemoryReadingReachTheAppsHandlers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the boot starts the performance monitor", Matrix.isInstalled());

        ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
        low.availMem = 32L << 20;
        low.lowMemory = true;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(low);
        // The app's log goes to android.util.Log while no log file writer is set.
        Logger2.setImpl(null);
        try {
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        } finally {
            Logger2.setImpl(XlogSetup.xlog);
        }
        String trimmed = ShadowLog.getLogsForTag("WxIme.TrimMemoryHandler").get(0).msg;
        System.out.println("memory: " + trimmed);
        assertEquals("onTrim level:15 availMem:33554432 lowMemory:true", trimmed);
        // The memory watchdog's snapshot, which a crash report carries, holds the same reading.
        String snapshot = MemoryWatchDog.getInstance().dumpMemoryInfo(false, 4).toString();
        assertTrue(snapshot, snapshot.contains("lowMemory=true"));
    }
}
