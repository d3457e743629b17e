/*
 * Types pinyin, switches to the number keyboard and types digits and a bracket. It then checks the
 * keyboard type, the editor text and the cursor, and that return goes back to the qwerty keyboard.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numbers and symbols keyboard: a tapped digit or symbol is committed, a bracket pair puts the cursor between. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S13ChineseNumberSymbolKeyboardTest {
    @Test
    public void digitsAndSymbolsAreCommittedBracketsPaired() {
        KeyboardDriver driver = new KeyboardDriver().start();
        // 'ni' is pending when num is pressed and ends up committed as typed, at the front of the
        // text.
        for (String action : KeyboardDriver.actions("ni[key:num]12(3")) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof S13ChineseNumberSymbolKeyboard);
        assertEquals("ni12(3)", driver.editText.getText().toString());
        // The cursor sits at 6, after n, i, 1, 2, '(' and 3, with the added ')' to its right.
        assertEquals(6, driver.editText.getSelectionStart());
        driver.act("[key:return]");
        assertTrue(driver.state(), driver.keyboard() instanceof S2ChineseQwertyKeyboard);
    }
}
