package com.tencent.wetype.plugin.hld.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr;
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra;
import com.tencent.wetype.plugin.hld.candidate.StickerCandidate;
import java.util.List;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Stickers from typing, in a fresh process: the sticker manager keeps its file folders from the
 * first app that touches it, so an earlier test's app would leave them under another data folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class StickerFromTypingTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void aWordTypedInAChatIsOfferedItsStickers() throws Exception {
        // The keyboard's user is signed in (uin 1234); the chat is the host app's, plus mode on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ImeSettingUtil.INSTANCE.setUin(1234L);
        d = new KeyboardDriver().start();
        for (String a : KeyboardDriver.actions("[host:1][setting_back_iv][s10_plus_text_polish][finish_bt][wait:1]nihao[key:space][wait:2]")) d.act(a);
        int at = -1;
        List<CandidateWithExtra> row = ImeKeyboardSwitch.INSTANCE.getCandidateView().getCandidateItems();
        for (int i = 0; i < row.size(); i++) {
            if (row.get(i) instanceof StickerCandidate) at = i;
        }
        try {
            assertEquals(d.state(), 8, ((StickerCandidate) row.get(at)).getCount());
            // A tap on it shows its stickers.
            d.act("[cand:" + at + "]");
            assertEquals(8, KeyboardDriver.find(d.inputView, StickerContentView.class).getAdapter().getItemCount());
            // On the sticker tab a tap on its first sticker sends it to the chat as the host's big emoji.
            for (String a : KeyboardDriver.actions("[item:ImeSymbolEmojiTypeScrollView,0][wait:1][item:StickerContentView,0][wait:1]")) d.act(a);
            assertTrue(d.state(), d.hostReceived.toString().contains("send_big_emoji"));
        } finally {
            ImeBusinessMgr.INSTANCE.clearAccount();
        }
    }
}
