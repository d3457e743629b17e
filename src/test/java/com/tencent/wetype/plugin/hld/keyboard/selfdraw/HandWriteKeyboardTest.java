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

/** The handwriting keyboard, picked in the keyboard chooser: strokes drawn on its pad go to the recogniser, whose candidate commits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class HandWriteKeyboardTest {
    @Test
    public void strokesOnThePadAreRecognisedAndTheCandidateCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[open:HldChooseKeyboardUI][drag:choose_rec,0,-500]"
                + "[text:Choose keyboard ui title handwrite][back:editor][drag:root,200,0][drag:root,0,200]")) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof HandWriteKeyboard);
        assertEquals("\u4e00\u4e28", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        driver.act("[cand:0]");
        assertEquals("\u4e00\u4e28", driver.editText.getText().toString());
    }
}
