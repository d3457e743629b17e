package com.tencent.wetype.plugin.hld.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.pb.RequestAiStartUp;
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr;
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * AI writing from the settings keyboard: the plus-mode card's finish turns plus mode on and opens
 * the request-AI keyboard, whose page the gateway stand-in's server builds from the request; the
 * page is kept and loaded, and shows once it reports ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class RequestAiKeyboardTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void plusModeCardOpensTheRequestAiKeyboard() {
        // The network-state permission is granted at install; the card checks the network first.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        d.act("[setting_back_iv]");
        d.act("[s10_plus_request_ai]");
        assertFalse(ImeSettingUtil.INSTANCE.isPlusModeEnabled());
        d.act("[finish_bt]");
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();

        assertTrue(ImeSettingUtil.INSTANCE.isPlusModeEnabled());
        assertEquals(KeyboardType.RequestAI.getValue(), ImeKeyboardSwitch.INSTANCE.currentKeyboardValue());
        RequestAiStartUp.AskCmdCommonWebResp page = AiChatMgr.INSTANCE.getCachedImeResponse();
        assertTrue(page.getHtml().contains("CmdTypePluginAI"));
        View web = ReflectionHelpers.getField(ImeKeyboardSwitch.INSTANCE.getKeyboard(KeyboardType.RequestAI.getValue()), "webView");
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertTrue(d.act("[js:reportPageReady,{}]").startsWith("the page called reportPageReady"));
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
