/*
 * Types pinyin through the driver, then sends a hardware DEL twice: once with input pending and
 * once after committing. The string returned by act tells whether the keyboard or the app took the
 * key.
 */
package com.tencent.wetype.plugin.hld.hardware;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hardware keyboard's DEL deletes the pending input in the engine; with nothing pending the editor gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class HardwareKeyTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void delDeletesPendingInputThenGoesToTheEditor() {
        d = new KeyboardDriver().start();
        for (String key : KeyboardDriver.actions("nih")) {
            d.act(key);
        }
        // With 'nih' pending, DEL removes the last letter inside the engine and nothing reaches
        // the field.
        assertEquals("hardware key DEL taken by the keyboard", d.act("[hwkey:DEL]"));
        assertEquals("ni", WxEngineMgr.INSTANCE.getComposingText(false));
        // After the commit nothing is pending, so the next DEL is passed on. The field then holds
        // 'ni'.
        d.act("[cand:0]");
        assertEquals("hardware key DEL left to the app", d.act("[hwkey:DEL]"));
        assertEquals("ni", d.editText.getText().toString());
    }
}
