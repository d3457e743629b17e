/*
 * Sends one battery CPU record through ImeLogReporter with debug logging on. It then reads every
 * file in the xlog directory and checks that the scope argument, scope-fg, was written as the
 * record's scene_id.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import app.beltalio.BatteryReportTag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A battery record, as the debug log shows it sent: its fields follow the record's first line. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class)
public class BatteryReportTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void scopeIsSentAsSceneId() throws Exception {
        d = new KeyboardDriver().start();
        // Debug logging is on only while the report is made and settled, so the record's fields
        // reach the log.
        app.log.Logger2.INSTANCE.setDebugLogEnabled(true);
        ImeLogReporter.INSTANCE.reportBatteryStat(BatteryReportTag.battery_cpu, "scope-fg", 3, 1.0, 2.0, 0.0, 0.0, 0.0, 0.0,
                "", System.currentTimeMillis());
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        app.log.Logger2.INSTANCE.setDebugLogEnabled(false);
        // Flushing before reading puts buffered lines into the files.
        app.log.Logger2.flush();
        StringBuilder log = new StringBuilder();
        // Every file in the log directory is read and decoded as UTF-8, since the record may land
        // in any of them.
        for (java.io.File f : new java.io.File(xlog.XlogSetup.logDir).listFiles()) {
            log.append(new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        }
        assertTrue(log.toString().contains("scene_id: \"scope-fg\""));
    }
}
