package com.tencent.wetype.plugin.hld.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The delete key: a tap deletes pending input or the character before the cursor; held and slid up it clears the text, slid down on the empty field it recalls it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class DeleteHandleManagerTest {
    private static void type(KeyboardDriver driver, String keys) {
        for (String action : KeyboardDriver.actions(keys)) {
            driver.act(action);
        }
    }

    @Test
    public void tapDeletesPendingInputOrTextSlideUpClearsSlideDownRecalls() {
        KeyboardDriver driver = new KeyboardDriver().start();
        type(driver, "nih[key:delete]");
        assertTrue(driver.state(), driver.state().contains("pending input: \"ni\""));
        type(driver, "[key:space]abcdefgh[key:space][key:delete]");
        assertEquals("niabcdefg", driver.editText.getText().toString());
        type(driver, "[slide:delete,0,-300]");
        assertEquals("", driver.editText.getText().toString());
        // Held again on the empty field and slid down, it recalls what was cleared.
        type(driver, "[slide:delete,0,300]");
        assertEquals("niabcdefg", driver.editText.getText().toString());
    }
}
