package com.tencent.wetype;

import android.app.Application;

import app.log.AppContext2;
import app.log.Logger2;
import xlog.XlogSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** What the start runs; StartMain calls it, the test run leaves it alone (not named *Test). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        System.out.println("start: application " + app.getClass().getName() + " is up in process "
                + AppContext2.getProcessName());
        printBootLog();
        if (System.getProperty("start.keys", "").isEmpty()) {
            return;
        }
        KeyboardDriver driver = new KeyboardDriver().start();
        System.out.println("start: keyboard shown for the editor of " + driver.activity.getClass().getSimpleName());
        System.out.println(driver.state());
        for (String action : KeyboardDriver.actions(System.getProperty("start.keys", ""))) {
            System.out.println("start: " + action + " -> " + driver.act(action));
            System.out.println(driver.state());
        }
    }

    /** The app's own log lines of the boot, as its log writer stored them. */
    static void printBootLog() throws Exception {
        Logger2.flush();
        File[] files = XlogSetup.logDir == null ? null : new File(XlogSetup.logDir).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            System.out.println("start: log " + f.getName());
            for (String line : Files.readAllLines(f.toPath())) {
                System.out.println("  " + line);
            }
        }
    }
}
