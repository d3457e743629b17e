/*
 * Selects the 9-key keyboard in the chooser, presses two keys and checks the engine's pending
 * input. It then replaces a digit by picking a syllable and commits the first candidate.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 9-key pinyin keyboard, picked in the keyboard chooser: its keys give pending input, the syllable column picks a syllable and a candidate commits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S1ChineseT9KeyboardTest {
    /**
     * Runs every action that KeyboardDriver.actions parses from the string, in order.
     */
    private static void type(KeyboardDriver driver, String keys) {
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
    }

    @Test
    public void chosenInTheChooserKeysArePendingASyllableIsPickedAndACandidateCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        // Tapping keyboard_title_tv in the chooser selects the 9-key layout, as the next assert
        // checks; back returns to the editor.
        type(driver, "[open:HldChooseKeyboardUI][keyboard_title_tv][back:editor]");
        assertTrue(driver.state(), driver.keyboard() instanceof S1ChineseT9Keyboard);
        type(driver, "[key:mno][key:ghi]");
        // Each key shows as its digit while pending: mno then ghi gives '64'.
        assertEquals("64", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        type(driver, "[text:m]");
        // Picking 'm' from the syllable column replaces the first digit, so '64' becomes 'm4'.
        assertEquals("m4", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        type(driver, "[cand:0]");
        // The first candidate for 'm4' is the pending text itself, so the field holds 'm4'.
        assertEquals("m4", driver.editText.getText().toString());
    }
}
