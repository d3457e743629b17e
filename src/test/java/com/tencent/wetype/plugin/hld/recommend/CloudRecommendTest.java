package com.tencent.wetype.plugin.hld.recommend;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Recommendations in a chat of the host chat app with plus mode on: the engine's cloud stand-in's
 * card for the typed word reaches the recommend bar, and the quick-send panel asks for and lists
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class CloudRecommendTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void aTypedWordGetsItsCardInTheRecommendBarAndTheQuickSendPanel() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[host:1][setting_back_iv][s10_plus_translating_while_writing][finish_bt][text:收起][wait:1]nihao[key:space]")) {
            d.act(action);
        }
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        RecommendRequest bar = RecommendManager.INSTANCE.getBookVideoModel(1);
        assertEquals("nihao", bar.itemsValue().get(0).getTitle());

        // The plus panel's quick send opens the panel so.
        RecommendManager.INSTANCE.openKeyboard(KeyboardType.Recommend, 2);
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        RecommendRequest cards = RecommendManager.INSTANCE.getBookVideoModel(2);
        assertEquals(1, cards.itemsValue().size());
        assertEquals("nihao", cards.itemsValue().get(0).getTitle());
    }
}
