package com.tencent.wetype.plugin.hld.candidate;

import static org.junit.Assert.assertEquals;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The candidate bar's expand arrow opens the word grid; its function key pages back to the first page, a word picked there is committed and the grid closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ImeCandidateViewTest {
    private KeyboardDriver driver;

    @After
    public void destroyService() {
        driver.service.onDestroy();
    }

    @Test
    public void theExpandArrowOpensTheWordGridAndAPickCommits() {
        driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("nihao[candidate_pack_up_container_rl]")) {
            driver.act(action);
        }
        assertEquals(driver.state(), KeyboardType.AlternativeWords.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
        driver.act("[button_ikb]");
        assertEquals("nihao", WxEngineMgr.INSTANCE.getComposingText(false).toString());
        driver.act("[text:nihao]");
        assertEquals("nihao", driver.editText.getText().toString());
        assertEquals(driver.state(), KeyboardType.ChineseQwerty.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
    }

    /** After the window's first tip (7.3 s) a lone symbol's smileys (the engine's association) show; a pick commits one. */
    @Test
    public void aLoneSymbolBringsSmileysAndAPickCommitsOne() {
        driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[wait:8][key:num]?")) {
            driver.act(action);
        }
        ImeCandidateView bar = ImeKeyboardSwitch.INSTANCE.getCandidateView();
        assertEquals(driver.state(), 3, ImeKeyboardSwitch.INSTANCE.candidateType());
        String smiley = bar.getCandidateItems().get(0).text;
        driver.act("[cand:0]");
        assertEquals("?" + smiley, driver.editText.getText().toString());
    }
}
