/*
 * Builds WeTypeHookLauncherActivity under Robolectric and checks the intent it started, taken from
 * the shadow application's record of started activities. The checks cover the intent's component,
 * its marker extra and its task flags, and that the launcher is finishing.
 */
package com.solberen.inputmethod.hyper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hook module's launcher opens this app's settings: the package's launch intent (the main
 * settings page the manifest names as launcher) is started, marked, and the launcher finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeTypeHookLauncherActivityTest {
    @Test
    public void startsTheFirstCandidateThatResolvesWithTheMarkerAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(app, "com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity");
        // With activity checking on, Robolectric fails a start whose intent resolves to no
        // activity, so the launcher's start must name a component the manifest declares.
        shadowOf(app).checkActivities(true);

        WeTypeHookLauncherActivity launcher = Robolectric.buildActivity(WeTypeHookLauncherActivity.class).create().get();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        assertTrue(started.getBooleanExtra("com.xposed.wetypehook.extra.OPEN_WETYPE_EMBEDDED_SETTINGS", false));
        // Flags are compared exactly, so any further flag added to the intent breaks this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, started.getFlags());
        assertTrue(launcher.isFinishing());
    }
}
