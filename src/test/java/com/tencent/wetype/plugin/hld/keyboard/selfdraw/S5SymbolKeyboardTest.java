/*
 * Opens the keyboard chooser, returns to the editor, switches to the symbol keyboard and taps one
 * symbol on each of two category pages. The second page is reached by dragging the content
 * sideways, and the editor then holds the comma and the bracket pair.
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

/** The symbol panel: each category page shows its own symbols; a tapped one is committed, a bracket with its pair around the cursor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S5SymbolKeyboardTest {
    @Test
    public void categoryPagesCommitTheirSymbols() {
        KeyboardDriver driver = new KeyboardDriver().start();
        // The drag of -900 px on the x axis moves the panel to a later page before the second
        // pick.
        String keys = "[open:HldChooseKeyboardUI][keyboard_title_tv][back:editor][key:symbol][page:，]"
                + "[drag:s5_symbol_content_container,-900,0][page:「]";
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof S5SymbolKeyboard);
        assertEquals("，「」", driver.editText.getText().toString());
        // A selection start of 2 puts the cursor between the brackets, after "，" and "「" and
        // before "」".
        assertEquals(2, driver.editText.getSelectionStart());
    }
}
