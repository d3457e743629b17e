/*
 * Chooses the stroke keyboard in the keyboard chooser, dragging the list up by 1500 px to reach
 * its entry, then taps two stroke keys. The engine's composing text must hold the key digits in
 * tap order, and picking the first candidate commits it to the editor.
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

/** The stroke keyboard, picked in the keyboard chooser: its stroke keys reach the engine as strokes and the candidate commits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S7StrokeT9KeyboardTest {
    @Test
    public void strokeKeysArePendingStrokesAndTheCandidateCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[open:HldChooseKeyboardUI][drag:choose_rec,0,-1500]"
                + "[text:Choose keyboard ui title stroke][back:editor][key:S7_key_1][key:S7_key_5]")) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof S7StrokeT9Keyboard);
        // getComposingText(false) reads the engine's pending strokes, and keys 1 then 5 give "15";
        // the assert fails if the keys reached the engine as anything else.
        assertEquals("15", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        driver.act("[cand:0]");
        assertEquals("\u4e00\u3125", driver.editText.getText().toString());
    }
}
