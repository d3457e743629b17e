package com.tencent.wetype.plugin.hld.adjust;

import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The size adjust view: its top handle raises or lowers the keyboard, save keeps it, and a new service shows it so. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class KeyboardAdjustTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void savedHeightStaysAfterRestart() {
        d = new KeyboardDriver().start();
        int before = d.keyboard().getHeight();
        dragTopAndSave("-200");
        int raised = d.keyboard().getHeight();
        assertTrue(raised > before);
        dragTopAndSave("100");
        assertTrue(d.keyboard().getHeight() < raised);
    }

    private void dragTopAndSave(String dy) {
        for (String a : new String[] {"[setting_back_iv]", "[s10_item_height_adjust]", "[popup:top_rv,0," + dy + "]", "[popup:save_rv,0,0]", "[restart:service]"}) {
            d.act(a);
        }
    }
}
