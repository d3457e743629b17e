/*
 * Opens keyboard management from the settings panel and picks the first choice in the keyboard
 * popup. It expects the Chinese T9 keyboard to be saved, then restarts the service and expects the
 * keyboard switch to report the same keyboard.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings panel's keyboard chooser: the picked keyboard is saved and a new service shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S10SettingKeyboardTypeViewTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        // Destroys the service each test started so the next test begins fresh.
        d.service.onDestroy();
    }

    @Test
    public void pickedKeyboardIsSavedAndShownAfterRestart() {
        d = new KeyboardDriver().start();
        d.act("[setting_back_iv]");
        d.act("[s10_keyboard_management]");
        // Picks the popup entry at position 0, 0.
        d.act("[popup:ime_click_keyboard_choose,0,0]");
        assertEquals(KeyboardType.ChineseT9.getValue(), ImeSettingUtil.INSTANCE.getCurrentKeyboard(true));
        // The value read after the restart must come from the saved setting.
        d.act("[restart:service]");
        assertEquals(KeyboardType.ChineseT9.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
    }
}
