package com.tencent.wetype.plugin.hld.candidate;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The candidate bar's expand arrow opens the word grid, and a word picked there is committed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ImeCandidateViewTest {
    @Test
    public void theExpandArrowOpensTheWordGridAndAPickCommits() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("nihao[candidate_pack_up_container_rl]")) {
            driver.act(action);
        }
        assertEquals(driver.state(), KeyboardType.AlternativeWords.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
        driver.act("[text:nihao]");
        assertEquals("nihao", driver.editText.getText().toString());
    }
}
