package com.tencent.wetype;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start: runs {@link AppStart} under Robolectric, which creates the Application
 * named in the manifest and prints every log line of its boot. The first argument, if any, is what
 * the user does on the keyboard (see {@link KeyboardDriver}); the keyboard then runs in its process.
 */
public final class StartMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        String keys = args.length > 0 ? args[0] : "";
        System.setProperty("start.keys", keys);
        // Keys are typed on the keyboard service, which runs in the manifest's keyboard process.
        if (!keys.isEmpty() && System.getProperty("start.process", "").isEmpty()) {
            System.setProperty("start.process", "hld");
        }
        // -Dprocess=main: the keys are done in the main process (the settings app's role).
        if (System.getProperty("start.process", "").equals("main")) {
            System.setProperty("start.process", "");
        }
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "start: done" : "start: failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
