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

/** The emoji keyboard: its emoji get their cells' width; a tapped emoji is committed and heads the recent emoji. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class S11EmojiKeyboardTest {
    @Test
    public void tappedEmojiIsCommittedAndRemembered() {
        KeyboardDriver driver = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[key:num][key:emoji]")) {
            driver.act(action);
        }
        // an emoji's cell is its 64 dp picture slot wide, not capped under it by the keyboard height
        android.view.View emoji = driver.inputView.findViewById(com.tencent.wetype.plugin.resources.HldResourceIds.ime_click_emoji);
        assertTrue(emoji.getWidth() + " px", emoji.getWidth() >= 64 * emoji.getResources().getDisplayMetrics().density);
        driver.act("[ime_click_emoji]");
        assertTrue(driver.state(), driver.keyboard() instanceof S11EmojiKeyboard);
        assertEquals("\uD83D\uDE00", driver.editText.getText().toString());
        MessageListContainer recent = DictStore.INSTANCE.getEmojiGroup(RuntimeEnvironment.getApplication(), "", "recent", true, false);
        assertEquals("\uD83D\uDE00", recent.entries.getFirst().getContent());
    }
}
