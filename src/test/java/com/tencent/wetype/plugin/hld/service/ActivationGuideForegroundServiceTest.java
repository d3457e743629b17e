/*
 * Tests the activation guide: toggling it on starts ActivationGuideForegroundService, which posts
 * the guide notification and then checks the enabled input methods while the main looper runs.
 * While only another package's keyboard is enabled, nothing is launched. Once this package's
 * service appears in the list, the service starts HldActivationUI with the flag that opens the
 * chooser list. A second test checks that a start with a null intent makes the service stop
 * itself.
 */
package com.tencent.wetype.plugin.hld.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.tencent.wetype.plugin.hld.ui.HldActivationUI;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Started as the activation page opens the system's keyboard settings, the guide shows its
 * notification and keeps checking while another keyboard is the only one enabled; once this one
 * is enabled it brings the user back to the activation page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationGuideForegroundServiceTest {
    @Test
    public void guidesUntilTheKeyboardIsEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.other.keyboard", "com.other.keyboard.Ime", "Other", null)));

        // Clearing the recorded starts first means the reads below see only what this test
        // triggers.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        ActivationGuideServiceHelperKt.toggleActivationGuideService(app, true, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ActivationGuideForegroundService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the service start, so the service is built from the captured
        // intent and started by hand.
        Robolectric.buildService(ActivationGuideForegroundService.class, started).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id it is posted under.
        Notification guide = shadowOf(nm).getNotification(46160);
        assertNotNull(guide);
        assertEquals("启用系统输入法", shadowOf(guide).getContentTitle().toString());
        // Two seconds of main-looper time let the checks run while only the other keyboard is
        // enabled, and no activity start may result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
                new InputMethodInfo("com.other.keyboard", "com.other.keyboard.Ime", "Other", null),
                new InputMethodInfo(app.getPackageName(), "com.tencent.wetype.plugin.resources.WxHldService", "Keyboard", null)));
        // One more second after the list change lets a check see this keyboard as enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(HldActivationUI.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("ime_auto_open_choose_list", false));
    }

    /** Restarted by the system after its process died, the guide has no command: it must not stay. */
    @Test
    public void aRestartWithoutCommandStopsTheGuide() {
        ServiceController<ActivationGuideForegroundService> controller =
                Robolectric.buildService(ActivationGuideForegroundService.class).create();
        try {
            // A null intent is what the system passes when it restarts a sticky service after its
            // process died.
            controller.get().onStartCommand(null, 0, 1);
            assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        } finally {
            // Destroying in finally ends the service even if the assertion fails.
            controller.destroy();
        }
    }
}
