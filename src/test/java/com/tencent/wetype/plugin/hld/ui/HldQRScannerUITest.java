/*
 * Checks that the QR scanner activity keeps handing frames to its decoder after a frame yielded no
 * code. Reflection replaces the activity's private executor with one that counts tasks, runs each
 * at once and drains the main looper. The private analyzer callback is then read and fed two blank
 * frames; the count must reach two.
 */
package com.tencent.wetype.plugin.hld.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import analyzer.FrameAnalyzer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The code scanner goes on decoding after a frame that held no code. */
@RunWith(RobolectricTestRunner.class)
public class HldQRScannerUITest {
    @Test
    public void theFrameAfterOneWithNoCodeIsDecoded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HldQRScannerUI scanner = Robolectric.buildActivity(HldQRScannerUI.class).setup().get();
        // A one-element array lets the anonymous executor change the count, since inner classes
        // can only capture effectively final locals.
        int[] decodes = {0};
        // Each decode runs at once and the main thread handles its result before onFrame goes on,
        // as when a decode is quicker than the frame thread.
        Field executor = HldQRScannerUI.class.getDeclaredField("executor");
        executor.setAccessible(true);
        // Only execute does work; the other methods satisfy AbstractExecutorService with no-ops
        // and constant answers.
        executor.set(scanner, new AbstractExecutorService() {
            @Override public void execute(Runnable task) {
                decodes[0]++;
                task.run();
                ShadowLooper.idleMainLooper();
            }
            @Override public void shutdown() {}
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        });
        Field callback = HldQRScannerUI.class.getDeclaredField("analyzerCallback");
        callback.setAccessible(true);
        FrameAnalyzer.Preprocessor frames = (FrameAnalyzer.Preprocessor) callback.get(scanner);
        // One byte per pixel for a 100 by 100 frame, all set to 255, so the frame is uniformly
        // bright and holds no code.
        byte[] blank = new byte[100 * 100];
        Arrays.fill(blank, (byte) 255);
        frames.onFrame(new FrameAnalyzer.Frame(100, 100, blank));
        // Draining the looper between frames runs anything the first frame posted before the
        // second one arrives.
        ShadowLooper.idleMainLooper();
        frames.onFrame(new FrameAnalyzer.Frame(100, 100, blank));
        // Two means the second frame also reached the executor; one would mean decoding stopped
        // after the frame with no code.
        assertEquals(2, decodes[0]);
    }
}
