/*
 * Starts the keyboard service through KeyboardDriver, types ni and picks the first candidate, then
 * does the same with hao. The two picks must be committed side by side as nihao.
 */
package com.tencent.wetype.plugin.resources;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The keyboard service in its process, driven as Android drives it, typing on its own keyboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class WxHldServiceTest {
    @Test
    public void typingTwoWordsThroughTheKeyboardCommitsThemIntoTheEditor() {
        // There is no @After here, so this driver's service is not destroyed after the test.
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("ni[cand:0]hao[cand:0]")) {
            driver.act(action);
        }
        assertEquals("nihao", driver.editText.getText().toString());
    }
}
