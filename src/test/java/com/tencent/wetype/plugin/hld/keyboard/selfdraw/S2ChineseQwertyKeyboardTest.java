/*
 * Drives the pinyin keyboard through KeyboardDriver, which turns a key script into actions and
 * reports a state text. It checks that typed letters stay pending until a candidate pick, space or
 * enter commits them into the editor. A second part raises the device performance level and checks
 * that typing and picking still commit afterwards.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 26-key pinyin keyboard: letters become pending input and candidates; a pick, space and enter commit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S2ChineseQwertyKeyboardTest {
    /**
     * Feeds each action parsed from the script to the shared driver in order, so every step sees
     * the pending input left by the step before.
     */
    private static void type(KeyboardDriver driver, String keys) {
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
    }

    @Test
    public void lettersArePendingAndAPickSpaceOrEnterCommitsThem() {
        KeyboardDriver driver = new KeyboardDriver().start();
        type(driver, "nihao");
        // The state text is the failure message, so a failed match prints the whole keyboard
        // state.
        assertTrue(driver.state(), driver.state().contains("pending input: \"nihao\"\n  candidates: [nihao]"));
        type(driver, "[cand:0]");
        assertEquals("nihao", driver.editText.getText().toString());
        type(driver, "ma[key:space]");
        assertEquals("nihaoma", driver.editText.getText().toString());
        type(driver, "ne[key:enter]");
        assertEquals("nihaomane", driver.editText.getText().toString());
        assertTrue(driver.state(), driver.state().contains("pending input: \"\""));

        // A device-level change destroys the engine session; the next letters create it again.
        ImeSettingUtil.INSTANCE.setDevicePerformanceLevel(ImeSettingUtil.INSTANCE.getDevicePerformanceLevel() + 1);
        // settle lets the work queued by the setting change run before the next letters are typed,
        // so "ni" reaches a recreated session.
        KeyboardDriver.settle();
        type(driver, "ni[cand:0]");
        assertEquals("nihaomaneni", driver.editText.getText().toString());
    }
}
