package com.tencent.wetype.plugin.hld.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The size adjust view: its top handle raises or lowers the keyboard (the smallest still types), save keeps it, a new service shows it so, and its default button brings back the default. */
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
        // The smallest keyboard a drag saves still types what its keys say; the default button brings back the default.
        dragTopAndSave("2000");
        for (String a : KeyboardDriver.actions("nihao")) {
            d.act(a);
        }
        assertTrue(d.state(), d.state().contains("pending input: \"nihao\""));
        d.act("[key:space]");
        dragTopAndSave("[popup:default_rv,0,0]");
        assertEquals(before, d.keyboard().getHeight());
    }

    private void dragTopAndSave(String dy) {
        String step = dy.startsWith("[") ? dy : "[popup:top_rv,0," + dy + "]";
        for (String a : new String[] {"[setting_back_iv]", "[s10_item_height_adjust]", step, "[popup:save_rv,0,0]", "[restart:service]"}) {
            d.act(a);
        }
    }
}
