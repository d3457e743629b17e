/*
 * Turns on the floating keyboard through the settings panel and restarts the service so the
 * keyboard comes up floating. It then drags the popup with driver actions and reads
 * FloatingKeyboardStore's flows: the specs flow for the moved bottom padding, and the enabled flow
 * for the docked state after a long drag down.
 */
package com.tencent.wetype.plugin.hld.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The floating keyboard: turned on in the settings panel, it floats when the keyboard comes up,
 * its bar drags it, and a drag to the bottom docks it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class FloatingKeyboardTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void floatsDragsAndDocks() {
        d = new KeyboardDriver().start();
        d.act("[setting_back_iv]");
        d.act("[s10_item_floating_keyboard]");
        // The check that follows runs only after the keyboard comes up again.
        d.act("[restart:service]");
        assertTrue(FloatingKeyboardManager.INSTANCE.isFloatingViewShowing());
        int bottom = FloatingKeyboardStore.INSTANCE.getSpecsFlow().getValue().getPaddingBottom();

        // A drag of -300 in y raises the keyboard, so the bottom padding grows by exactly 300; for
        // example, 120 becomes 420.
        d.act("[popup:0,-300]");
        assertEquals(bottom + 300, FloatingKeyboardStore.INSTANCE.getSpecsFlow().getValue().getPaddingBottom());

        // A drag of 1500 down carries it past the bottom, which turns floating off. The keyboard
        // is still present, now docked.
        d.act("[popup:0,1500]");
        assertFalse(FloatingKeyboardStore.INSTANCE.getEnabledFlow().getValue());
        assertNotNull(d.keyboard());
    }
}
