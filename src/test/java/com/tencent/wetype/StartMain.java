package com.tencent.wetype;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start: runs {@link AppStart} under Robolectric, which creates the Application
 * named in the manifest and prints every log line of its boot. The first argument, if any, is the
 * keys to press on the keyboard.
 */
public final class StartMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        System.setProperty("start.keys", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "start: done" : "start: failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
