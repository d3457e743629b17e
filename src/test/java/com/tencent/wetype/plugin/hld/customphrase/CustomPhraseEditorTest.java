package com.tencent.wetype.plugin.hld.customphrase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.WxEngineMgr;
import com.tencent.wetype.plugin.resources.R;
import com.tencent.wxhld.info.UserHotWordInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phrase editor from the start, in a JVM of its own: the engine stand-in keeps other tests' phrases. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class CustomPhraseEditorTest {
    private KeyboardDriver d;

    private static String phrases() {
        StringBuilder out = new StringBuilder();
        for (UserHotWordInfo w : WxEngineMgr.INSTANCE.getUserHotWord()) out.append(w.words).append(w.flag == 1 ? " (pinned);" : ";");
        return out.toString();
    }

    @After
    public void destroyService() {
        if (d != null) d.service.onDestroy();
    }

    /** From the start: the editor opens over the bar with room for its fields; an empty phrase is not saved. */
    @Test
    public void typedInTheBarsEditorSavedAndCommitted() throws Exception {
        d = new KeyboardDriver().start();
        for (String a : KeyboardDriver.actions("[setting_back_iv][s10_plus_custom_phrase][custom_phrase_empty_btn]")) d.act(a);
        assertTrue(d.inputView.findViewById(R.id.content_desc).getHeight() > 0);
        for (String a : KeyboardDriver.actions("brb[cand:0][key:enter]")) d.act(a);
        assertEquals("brb;", phrases());
        for (String a : KeyboardDriver.actions("[setting_back_iv][s10_plus_custom_phrase][custom_phrase_empty_btn][key:enter]")) d.act(a);
        assertEquals("brb;", phrases());
        for (String a : KeyboardDriver.actions("[setting_back_iv][s10_plus_custom_phrase][custom_phrase_content_tv]")) d.act(a);
        assertEquals("brb", d.editText.getText().toString());
    }
}
