package com.tencent.wetype.plugin.hld.candidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import com.tencent.wetype.plugin.resources.R;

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

    /** The word grid's word fits its cell. */
    @Test
    public void theGridsWordFitsItsCell() {
        driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("shijie[candidate_pack_up_container_rl]")) {
            driver.act(action);
        }
        TextView word = driver.inputView.findViewById(R.id.s6_grid_key_text);
        View cell = (View) word.getParent().getParent();
        int[] wordAt = new int[2];
        int[] cellAt = new int[2];
        word.getLocationOnScreen(wordAt);
        cell.getLocationOnScreen(cellAt);
        assertEquals("shijie", word.getText().toString());
        // A line of the word's text at its size (a line is about 1.17 of the font's size; the tests'
        // graphics do not measure text), not only its view (which its cell bounds), fits the cell.
        float lineHeight = word.getTextSize() * 1.17f;
        assertTrue("a line " + lineHeight + " px high, the view " + word.getHeight() + " at " + (wordAt[1] - cellAt[1]) + " in a cell " + cell.getHeight() + " px high",
                word.getHeight() > 0 && lineHeight <= cell.getHeight()
                        && wordAt[1] >= cellAt[1] && wordAt[1] + word.getHeight() <= cellAt[1] + cell.getHeight());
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
