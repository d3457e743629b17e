/*
 * Tests sticker panels on a started keyboard. The first test opens the emoji keyboard with a
 * search bundle and checks the stickers listed for the term. The second checks that the custom
 * emoji panel sits wholly above the key area. The third types into the custom emoji panel's two
 * inputs, runs synthesis and checks its result list. Each test starts its own KeyboardDriver into
 * the shared field, and the teardown reads that field, so each test sets it before the steps it
 * asserts on.
 */
package com.tencent.wetype.plugin.hld.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import com.tencent.wetype.plugin.hld.sticker.customemoji.view.ImeCustomEmojiView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Sticker search: the panel sends its term to the engine's cloud stand-in and lists the stickers it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class StickerSearchTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        // JUnit runs this after every test, pass or fail, so the service a test started is
        // destroyed before the next test starts its own.
        d.service.onDestroy();
    }

    @Test
    public void searchListsTheStickersOfTheTerm() throws Exception {
        // The device grants the declared network-state permission; the panel asks it before searching.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // The keyword, scene and entry type go in as the emoji keyboard's opening arguments, under
        // the string keys it reads; the last assertion checks that the first listed sticker's text
        // is this same keyword.
        Bundle search = new Bundle();
        search.putString("STICKER_SEARCH_KEYWORDS_STORE", "hello");
        search.putInt("STICKER_SEARCH_SCENE_STORE", 1);
        search.putInt("EmojiKeyboard.ENTER_TYPE", 4);
        // The emoji keyboard is opened directly with the bundle rather than by key taps, so the
        // search begins from these arguments.
        ImeKeyboardSwitch.INSTANCE.openKeyboard(KeyboardType.Emoji, search);
        // Four settle rounds pass before the list is read; the assertions below depend on the
        // search answer having reached the adapter by then.
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();

        StickerContentView list = KeyboardDriver.find(d.inputView, StickerContentView.class);
        // The cast is needed because getContents is declared on StickerContentAdapter, not on the
        // generic adapter type the view returns.
        StickerContentAdapter stickers = (StickerContentAdapter) list.getAdapter();
        assertEquals(8, stickers.getItemCount());
        assertEquals("hello", stickers.getContents().get(0).text);
    }

    @Test
    public void customEmojiPanelLiesOverNoKeys() throws Exception {
        d = new KeyboardDriver().start();
        for (String a : new String[]{"[key:num]", "[key:emoji]", "[text:定制表情]"}) d.act(a);
        View panel = KeyboardDriver.find(d.inputView, ImeCustomEmojiView.class);
        View keys = d.keyboard();
        int[] p = new int[2], k = new int[2];
        panel.getLocationInWindow(p);
        keys.getLocationInWindow(k);
        // Both positions are window coordinates, so they compare directly: the panel's bottom (top
        // plus height) must not pass the keys' top, e.g. a panel at 300 with height 200 passes
        // only if the keys start at 500 or lower.
        assertTrue(p[1] + panel.getHeight() <= k[1]);
    }

    @Test
    public void customEmojiInputsTakeTextAndSynthesisShowsItsStickers() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // The text actions tap the panel's fields by their shown hint text; typing and space then
        // fill the focused field, and the assertions below show each field holds the letters as
        // typed.
        for (String a : KeyboardDriver.actions("[key:num][key:emoji][text:定制表情][text:输入表情文字...]nihao[key:space][text:描述表情图片...]xiexie[key:space]")) d.act(a);
        ImeCustomEmojiView panel = KeyboardDriver.find(d.inputView, ImeCustomEmojiView.class);
        assertEquals("nihao", panel.getCurrentQuery());
        assertEquals("xiexie", panel.getCurrentIP());
        d.act("[text:合成]");
        // As in the search test, four settle rounds let the synthesis answer arrive before the
        // list is read.
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        StickerContentView list = KeyboardDriver.find(d.inputView, StickerContentView.class);
        // isShown is true only when the view and every ancestor are visible; the positive height
        // shows the list was also laid out.
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertEquals(8, list.getAdapter().getItemCount());
        d.act("[text:关闭]");
    }
}
