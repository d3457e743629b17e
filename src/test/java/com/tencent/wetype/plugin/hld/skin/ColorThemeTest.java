/*
 * Checks that the colour theme reaches the keyboard process. Setting the theme item to 2 through
 * ColorThemeInfo makes ImeSkinManager switch to the dark skin. On the shown number keyboard, the
 * driver's theme actions change the first key's background colour and restore it on switching
 * back.
 */
package com.tencent.wetype.plugin.hld.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.facebook.react.bridge.JavaOnlyMap;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.reactnative.model.ColorThemeInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Colour theme: the dark theme saved by the settings page becomes the keyboard process's skin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ColorThemeTest {
    /**
     * Kept as a field so the after-method can destroy the service the test started.
     */
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void darkThemeSwitchesTheKeyboardSkin() {
        d = new KeyboardDriver().start();
        new ColorThemeInfo(2).setItemInfo(JavaOnlyMap.of("colorThemeMode", 2));
        // Settles up to 20 times, stopping as soon as the skin is dark.
        for (int i = 0; i < 20 && ImeSkinManager.INSTANCE.getCurrentSkin() != SkinType.SKIN_DARK; i++) KeyboardDriver.settle();
        assertEquals(SkinType.SKIN_DARK, ImeSkinManager.INSTANCE.getCurrentSkin());
    }

    /** The shown keyboard takes the dark keys, and the light ones back. */
    @Test
    public void darkThemeShowsOnTheShownKeyboard() {
        d = new KeyboardDriver().start();
        d.act("[key:num]");
        // The first button's background colour is the light reference for both later asserts.
        int light = d.keyboard().getButtons().get(0).getKeyData().getBgColor();
        d.act("[theme:2]");
        assertNotEquals(light, d.keyboard().getButtons().get(0).getKeyData().getBgColor());
        d.act("[theme:1]");
        assertEquals(light, d.keyboard().getButtons().get(0).getKeyData().getBgColor());
    }
}
