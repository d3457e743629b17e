package com.tencent.wetype.plugin.hld.keyboard.selfdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.DictStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import proto.MessageListContainer;

/** The emoji keyboard: a tapped emoji is committed and heads the recent emoji. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S11EmojiKeyboardTest {
    @Test
    public void tappedEmojiIsCommittedAndRemembered() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[key:num][key:emoji][ime_click_emoji]")) {
            driver.act(action);
        }
        assertTrue(driver.state(), driver.keyboard() instanceof S11EmojiKeyboard);
        assertEquals("\uD83D\uDE00", driver.editText.getText().toString());
        MessageListContainer recent = DictStore.INSTANCE.getEmojiGroup(RuntimeEnvironment.getApplication(), "", "recent", true, false);
        assertEquals("\uD83D\uDE00", recent.entries.getFirst().getContent());
    }
}
